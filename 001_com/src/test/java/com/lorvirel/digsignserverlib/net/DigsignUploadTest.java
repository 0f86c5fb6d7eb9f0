package com.lorvirel.digsignserverlib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvirel.digsignserverlib.bean.ResultBean;
import com.lorvirel.digsignserverlib.net.result.ResponseResult;
import com.lorvirel.msp.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import stub.server.StubServer;

/**
 * The digital-sign upload request (RequestUtil.dataRequest with ApiEnum.DIGSIGN_UPLOAD) reaches
 * the server stand-in and its parsed answer comes back to response on the main thread.
 */
// the runner that shares the stand-in with the app's job tests
@RunWith(AppTestSupport.Runner.class)
public class DigsignUploadTest {

	private ResponseResult result;
	private int error = 1;

	@Test
	public void uploadIsAnsweredAndParsed() throws Exception {
		StubServer.start();
		RequestUtil util = new RequestUtil() {
			@Override
			protected void response(ResponseResult baseRuResult, int responseType, int errorType) {
				result = baseRuResult;
				error = errorType;
			}
		};
		Request request = new Request(ApiEnum.DIGSIGN_UPLOAD, Request.POST);
		request.addParameters("uuid", "u-upload-1");
		request.addParameters("docId", "ncr");
		assertTrue(util.dataRequest(request));
		for (int i = 0; i < 200 && result == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		assertNotNull("no answer", result);
		assertEquals(0, error);
		ResultBean bean = (ResultBean) result.object;
		assertEquals("0", bean.status);
		assertTrue(bean.message, bean.message.contains("u-upload-1"));
	}
}
