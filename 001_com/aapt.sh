#!/bin/bash
# Resource step of the build: aapt packages the manifest, res/ and assets/ into resources.ap_,
# writes com.artifex.mupdf.R (the viewer library's R, with the app's numbers) for the compile,
# fails when an id that aapt assigns differs from the committed R.java, and writes the
# class-path file through which Robolectric finds the compiled resources.
set -euo pipefail
main="$(cd "$(dirname "$0")" && pwd)/src/main"
out="$1/aapt"
rm -rf "$out" "$1/generated-sources/aapt"
mkdir -p "$out/gen" "$out/config/com/android/tools" "$1/generated-sources/aapt/com/artifex/mupdf"
aapt package -f -m -M "$main/AndroidManifest.xml" -S "$main/res" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages com.artifex.mupdf -J "$out/gen" -F "$out/resources.ap_"
cp "$out/gen/com/artifex/mupdf/R.java" "$1/generated-sources/aapt/com/artifex/mupdf/"
ids() { awk '/static final class/{c=$5} /static final int [A-Za-z_0-9]+ *=/{sub(/;.*/,"");split($5,a,"=");print c"."a[1]"="a[2]}' "$1" | sort; }
wrong=$(comm -23 <(ids "$out/gen/com/lorvirel/msp/android/R.java") <(ids "$main/java/com/lorvirel/msp/android/R.java"))
if [ -n "$wrong" ]; then
  echo "aapt assigned ids that differ from R.java (pin them in res/values/public.xml):" >&2
  echo "$wrong" >&2
  exit 1
fi
cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$main/assets
android_custom_package=com.lorvirel.msp.android
PROPS
