// Stand-in for the back-end server's log: every request, reply and "sent" SMS/voice code is
// written here, to stdout and to the file named by the system property stub.log
// (default ${java.io.tmpdir}/msp-stub-server.log), so that a run or a test can read the codes.
package stub.server;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Log {

	private static final Pattern CODE_LINE = Pattern.compile("^\\S+ code for (\\S+): (\\d+)$");

	private Log() {
	}

	/** The log file: system property stub.log, else msp-stub-server.log in java.io.tmpdir. */
	public static Path file() {
		String path = System.getProperty("stub.log");
		if (path == null || path.isEmpty()) {
			path = Paths.get(System.getProperty("java.io.tmpdir"), "msp-stub-server.log").toString();
		}
		return Paths.get(path);
	}

	/** Empties the log file (on each server start: codes of an earlier start are void). */
	static synchronized void clear() {
		try {
			Files.deleteIfExists(file());
		} catch (IOException e) {
			System.err.println("stub log: " + e);
		}
	}

	/** Writes one line to stdout and appends it to the log file. */
	public static synchronized void line(String text) {
		System.out.println(text);
		Path file = file();
		try {
			if (file.getParent() != null) {
				Files.createDirectories(file.getParent());
			}
			try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
				w.write(text);
				w.write('\n');
			}
		} catch (IOException e) {
			System.err.println("stub log: " + e);
		}
	}

	/**
	 * The newest code the stand-in "sent" to this mobile number (line "SMS code for <mobile>:
	 * <code>" or "Voice code for …"), read from the log file; null if there is none.
	 */
	public static synchronized String newestCode(String mobile) {
		Path file = file();
		if (!Files.exists(file)) {
			return null;
		}
		try {
			List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
			for (int i = lines.size() - 1; i >= 0; i--) {
				Matcher m = CODE_LINE.matcher(lines.get(i));
				if (m.matches() && m.group(1).equals(mobile)) {
					return m.group(2);
				}
			}
		} catch (IOException e) {
			System.err.println("stub log: " + e);
		}
		return null;
	}
}
