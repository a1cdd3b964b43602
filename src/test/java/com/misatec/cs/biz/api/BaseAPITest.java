/*
 * Drives IndustryAPI against a StandInServer that is started before each test and stopped after
 * it. Whatever the shared callBack receives is recorded in answer, together with whether it ran on
 * the main looper. Each test sends one request and then pumps the main looper through
 * JobTestSupport.waitUntil until answer is non-empty, because the HTTP answer arrives from another
 * thread. One test parses a successful JSON answer; the other switches the server's ServerState
 * setting off and expects the failure branch.
 */
package com.misatec.cs.biz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.IndustryGetResult;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every request passes BaseAPI's network-state check on the backend stand-in, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {
	/**
	 * Holds either the success body or the failure text prefixed with "failure:". Tests wait for
	 * its length to become non-zero, so either callback ends the wait.
	 */
	private final StringBuilder answer = new StringBuilder();
	/**
	 * Set by whichever callback ran last; the first test asserts it was the main looper, which
	 * waitUntil is the one driving.
	 */
	private boolean onMainLooper;

	private final RequestCallBack<String> callBack = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			onMainLooper = Looper.myLooper() == Looper.getMainLooper();
			answer.append(responseInfo.result);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			onMainLooper = Looper.myLooper() == Looper.getMainLooper();
			answer.append("failure:").append(msg);
		}
	};

	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void stopServer() {
		StandInServer.stop();
	}

	@Test
	public void callReachesTheServerAndAnswersOnTheMainLooper() {
		IndustryAPI.getIndustryFromAPI(callBack);
		JobTestSupport.waitUntil("the industry list", () -> answer.length() > 0);
		// The raw body is parsed only after the wait, so a failure text here would reach the JSON
		// parser instead of an assertion.
		IndustryGetResult result = APIParamsUtil.getHttpResultFromJson(answer.toString(), IndustryGetResult.class);
		assertEquals(200, result.Code);
		assertTrue(result.Data.size() > 0);
		assertTrue(onMainLooper);
	}

	@Test
	public void serverOutOfServiceReachesOnFailure() throws Exception {
		// Writing '0' into the server's ServerState row before the call makes the request end in
		// onFailure; the test checks only the start of the message.
		StandInServer.current().db().update("UPDATE Srv_Setting SET Value = '0' WHERE Name = 'ServerState'");
		IndustryAPI.getIndustryFromAPI(callBack);
		JobTestSupport.waitUntil("the refusal", () -> answer.length() > 0);
		assertTrue(answer.toString(), answer.toString().startsWith("failure:当前网络不稳定"));
	}
}
