// Stand-in for the game's ranking server (the host that DebugFlags.rankServerHost names), which
// can't be had: a plain HTTP server on localhost that reads the commands of com.http.client.command
// (Login, Register, Submit, Toptenz, History, or their lower-case names) as ParamCodec writes them
// in the query, keeps players and scores in memory, and answers in the '#'-separated form that each
// command's handleResponse decodes. A command it can't read gets 400; an unknown player or session 404.
package com.http.server;

import com.http.codec.ParamCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RankServer implements HttpHandler {

	/** The top list holds this many rows ("Toptenz"). */
	private static final int TOP_SIZE = 10;

	private static final class Player {
		final String nickname;
		final int type;
		/** The time handed out at the last login or register: Toptenz and History name the player by it. */
		long session;

		Player(String nickname, int type) {
			this.nickname = nickname;
			this.type = type;
		}
	}

	private static final class Score {
		final Player player;
		final long score;
		final int level;
		final long time;

		Score(Player player, long score, int level, long time) {
			this.player = player;
			this.score = score;
			this.level = level;
			this.time = time;
		}
	}

	private final HttpServer server;
	/** Registered players; a player's id is its index plus one. */
	private final List<Player> players = new ArrayList<Player>();
	/** Every submitted score, oldest first. */
	private final List<Score> scores = new ArrayList<Score>();
	private long lastTime;

	private RankServer(HttpServer server) {
		this.server = server;
	}

	/** Starts listening on localhost; port 0 takes any free port (see getPort). */
	public static RankServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		RankServer rankServer = new RankServer(http);
		http.createContext("/", rankServer);
		http.start();
		return rankServer;
	}

	public final int getPort() {
		return server.getAddress().getPort();
	}

	public final void stop() {
		server.stop(0);
	}

	// The default executor runs one exchange at a time, so the lists need no lock.
	@Override
	public final void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			reply = answer(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
			if (reply == null) {
				status = 404;
				reply = "unknown player";
			}
		} catch (Exception e) {
			status = 400;
			reply = "unreadable command";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The reply to one command, or null when it names a player or session that isn't held. */
	private String answer(String command) {
		String name = command.split("#", 2)[0];
		if (name.equals("Register") || name.equals("reg")) {
			Object[] args = ParamCodec.decode(command, String.class, String.class, int.class, String.class,
					String.class, byte.class);
			Player player = new Player((String) args[3], (Integer) args[2]);
			players.add(player);
			return ParamCodec.join(players.size(), login(player));
		}
		if (name.equals("Login") || name.equals("log")) {
			Player player = player((Integer) ParamCodec.decode(command, String.class, int.class)[1]);
			return player == null ? null : ParamCodec.join(login(player));
		}
		if (name.equals("Submit") || name.equals("sub")) {
			Object[] args = ParamCodec.decode(command, String.class, int.class, long.class, int.class);
			Player player = player((Integer) args[1]);
			if (player == null)
				return null;
			Score score = new Score(player, (Long) args[2], (Integer) args[3], nextTime());
			scores.add(score);
			return ParamCodec.join(args[1], score.time);
		}
		if (name.equals("Toptenz") || name.equals("top")) {
			Object[] args = ParamCodec.decode(command, String.class, int.class, long.class);
			Player player = session((Long) args[2]);
			if (player == null)
				return null;
			List<Score> best = best((Integer) args[1]);
			// the player's 0-based rank and best score; one without a score ranks after all others
			int rank = 0;
			while (rank < best.size() && best.get(rank).player != player)
				rank++;
			long playerScore = rank < best.size() ? best.get(rank).score : 0;
			Object[][] rows = new Object[Math.min(TOP_SIZE, best.size())][];
			for (int i = 0; i < rows.length; i++) {
				Score score = best.get(i);
				rows[i] = new Object[] { score.player.nickname, score.score, score.player.type };
			}
			return ParamCodec.join(rank, playerScore, rows);
		}
		if (name.equals("History") || name.equals("history")) {
			Object[] args = ParamCodec.decode(command, String.class, int.class, long.class);
			Player player = session((Long) args[2]);
			if (player == null)
				return null;
			// the player's latest scores, newest first: score, level, time
			List<Object[]> rows = new ArrayList<Object[]>();
			for (int i = scores.size() - 1; i >= 0 && rows.size() < (Integer) args[1]; i--) {
				Score score = scores.get(i);
				if (score.player == player)
					rows.add(new Object[] { score.score, score.level, new Date(score.time) });
			}
			return ParamCodec.join((Object) rows.toArray(new Object[0][]));
		}
		throw new IllegalArgumentException(name);
	}

	private Player player(int id) {
		return id >= 1 && id <= players.size() ? players.get(id - 1) : null;
	}

	private Player session(long session) {
		for (Player player : players) {
			if (player.session == session)
				return player;
		}
		return null;
	}

	private long login(Player player) {
		player.session = nextTime();
		return player.session;
	}

	// A clock that never gives the same time twice, so a login time names one session.
	private long nextTime() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}

	/** Each player's best score on a level, highest first. */
	private List<Score> best(int level) {
		Map<Player, Score> best = new LinkedHashMap<Player, Score>();
		for (Score score : scores) {
			Score held = best.get(score.player);
			if (score.level == level && (held == null || score.score > held.score))
				best.put(score.player, score);
		}
		List<Score> list = new ArrayList<Score>(best.values());
		list.sort((a, b) -> Long.compare(b.score, a.score));
		return list;
	}
}
