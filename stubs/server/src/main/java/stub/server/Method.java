// Stand-in for one method of the back-end's appPost.do interface: it computes the reply's param
// from the request (Call) and from what the Store keeps.
package stub.server;

import com.google.gson.JsonObject;

public interface Method {

	/**
	 * Returns the reply's param object (start from call.ok() or call.refuse(message)), or the
	 * result of call.raw(…) for a reply that is not JSON.
	 */
	JsonObject answer(Call call) throws Exception;
}
