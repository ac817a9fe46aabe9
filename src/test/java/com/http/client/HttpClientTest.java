package com.http.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.http.client.command.ApiCommand;
import com.http.client.command.LoginCommand;
import com.http.client.command.RegisterCommand;
import com.http.client.command.TopCommand;
import com.http.server.RankServer;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpClientTest {

	private static RankServer server;
	private static String host;

	@BeforeClass
	public static void startServer() throws IOException {
		server = RankServer.start(0);
		host = "localhost:" + server.getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** What a command's callback got on the executor thread: the decoded values, or null after onFailure. */
	private static final class Reply {
		private final CountDownLatch done = new CountDownLatch(1);
		private volatile Object[] values;

		void set(Object... values) {
			this.values = values;
			done.countDown();
		}

		Object[] await() {
			try {
				assertTrue("no callback", done.await(15, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return values;
		}
	}

	private static Object[] register(String nickname, int type) {
		final Reply reply = new Reply();
		HttpClient.send(new RegisterCommand("user", type, nickname, "secret", (byte) 0) {
			public void onRegister(int userId, long timestamp) {
				reply.set(userId, timestamp);
			}

			public void onFailure() {
				reply.set((Object[]) null);
			}
		}, host);
		return reply.await();
	}

	private static Object[] login(int userId, String at) {
		final Reply reply = new Reply();
		HttpClient.send(new LoginCommand(userId) {
			public void onLogin(long timestamp) {
				reply.set(timestamp);
			}

			public void onFailure() {
				reply.set((Object[]) null);
			}
		}, at);
		return reply.await();
	}

	private static Object[] top(int category, long session) {
		final Reply reply = new Reply();
		HttpClient.send(new TopCommand(category, session) {
			public void onTop(int rank, long score, String[][] rows) {
				reply.set(rank, score, rows);
			}

			public void onFailure() {
				reply.set((Object[]) null);
			}
		}, host);
		return reply.await();
	}

	/** A command sent as the given text; it records whether HttpClient asked for that text. */
	private static ApiCommand raw(final String text, final Reply reply, final boolean[] built) {
		return new ApiCommand() {
			public String buildCommand() {
				built[0] = true;
				return text;
			}

			public void handleResponse(String response) {
				reply.set(response);
			}

			public void onFailure() {
				reply.set((Object[]) null);
			}
		};
	}

	@Test
	public void noServerAndNon200AnswersReachOnFailure() throws IOException {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertNull(login(1, "localhost:" + closedPort));
		assertNull(login(999, host));
		assertNull(top(1, -1L));
		Reply unreadable = new Reply();
		HttpClient.send(raw("Login#one", unreadable, new boolean[1]), host);
		assertNull(unreadable.await());
	}

	@Test
	public void aSecondRequestIsDroppedWhileOneIsUnanswered() throws IOException {
		Reply first = new Reply();
		boolean[] secondBuilt = new boolean[1];
		try (ServerSocket silent = new ServerSocket(0)) {
			HttpClient.send(raw("Login#1", first, new boolean[1]), "localhost:" + silent.getLocalPort());
			HttpClient.send(raw("Login#1", new Reply(), secondBuilt), host);
			assertFalse(secondBuilt[0]);
		}
		assertNull(first.await());
		// the failure opened the gate again
		assertNotNull(register("Dee", 1));
	}
}
