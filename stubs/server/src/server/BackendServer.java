// Stands in for the app's backend: the HTTP side (any host, proxy or plain request form),
// reading form, query and multipart parameters, and serving pages, images and downloads.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {

	/** One request: its path, the base URL it was addressed to, its text parameters and uploaded files. */
	static class Req {
		String path, base;
		final Map<String, String> params = new HashMap<String, String>();
		final List<Part> files = new ArrayList<Part>();

		/** The first non-empty parameter of these names, trimmed, or "". */
		String p(String... names) {
			for (String n : names) {
				String v = params.get(n);
				if (v != null && !v.trim().isEmpty()) {
					return v.trim();
				}
			}
			return "";
		}

		int i(String name) {
			try {
				return Integer.parseInt(p(name));
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	static class Part {
		String field, name, contentType;
		byte[] data;
	}

	private static BackendServer running;

	private final HttpServer http;
	private final Store store;
	private final Api api;

	private BackendServer(int port, Store store) throws IOException, InterruptedException {
		this.store = store;
		this.api = new Api(store);
		// Binds to the loopback address only, so unlike the real backend it answers just on this
		// machine, where the app reaches it directly or uses it as its HTTP proxy.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend-" + port);
			t.setDaemon(true);
			return t;
		}));
		// started from a daemon thread so that its dispatcher thread never keeps the JVM alive
		Thread starter = new Thread(http::start);
		starter.setDaemon(true);
		starter.start();
		starter.join();
	}

	/** Starts the server on this port once per JVM; later calls return the running one. */
	public static synchronized BackendServer start(int port) {
		if (running == null) {
			try {
				running = new BackendServer(port, Store.load());
			} catch (Exception e) {
				throw new IllegalStateException("backend could not start on port " + port, e);
			}
		}
		return running;
	}

	public Store store() {
		return store;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("Backend listening on http://127.0.0.1:" + port
				+ "/ (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
		Thread.currentThread().join();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			Req r = read(ex);
			String path = r.path;
			Matcher avatar = AVATAR.matcher(path);
			if (avatar.matches()) {
				synchronized (store) {
					Store.User u = store.user(Integer.parseInt(avatar.group(1)));
					path = u != null && u.avatar != null ? u.avatar : path;
				}
			}
			if (path.startsWith("/note/attach/upload/")) {
				Store.Upload u;
				synchronized (store) {
					u = store.upload(path.substring("/note/attach/upload/".length()));
				}
				if (u == null) {
					send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, u.contentType, u.data);
				}
			} else if (path.startsWith("/note/attach/") && path.endsWith(".png")) {
				send(ex, 200, "image/png", placeholderPng(path));
			} else if (path.equals("/note/app/simida.apk") || path.startsWith("/note/attach/app/") && path.endsWith(".apk")) {
				// The download is 8192 bytes seeded from the path's hash, with only the first two
				// set to PK, so it starts like a ZIP archive but is no installable package, unlike
				// the app file a real backend serves.
				send(ex, 200, "application/vnd.android.package-archive", binary(path));
			} else if (path.equals("/banker/agreement.jsp")) {
				send(ex, 200, "text/html; charset=UTF-8", agreement().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/note/doc/doccontent.action")) {
				String html;
				synchronized (store) {
					html = api.docPage(r);
				}
				send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
						(html == null ? "<html><body>文章不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
			} else {
				JSONObject json;
				synchronized (store) {
					json = api.handle(r);
				}
				if (json == null) {
					send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=UTF-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.path = ex.getRequestURI().getPath();
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null || host.isEmpty()) {
			host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : "127.0.0.1:" + port();
		}
		r.base = "http://" + host;
		parseForm(ex.getRequestURI().getRawQuery(), r.params);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			parseMultipart(type, body, r);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), r.params);
		}
		return r;
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty()) {
				into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
	}

	private static final Pattern AVATAR = Pattern.compile("/note/attach/avatar/(\\d+)\\.png");
	private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
	private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

	/** Splits a multipart/form-data body into text parameters and file parts. */
	private static void parseMultipart(String contentType, byte[] body, Req r) {
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
		String delim = "--" + boundary;
		int pos = s.indexOf(delim);
		while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
			int start = s.indexOf("\r\n", pos) + 2;
			int next = s.indexOf("\r\n" + delim, start);
			if (start < 2 || next < 0) {
				break;
			}
			String part = s.substring(start, next);
			int sep = part.indexOf("\r\n\r\n");
			String head = new String(part.substring(0, Math.max(sep, 0)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			byte[] data = part.substring(sep < 0 ? part.length() : sep + 4).getBytes(StandardCharsets.ISO_8859_1);
			Matcher name = NAME.matcher(head), file = FILENAME.matcher(head), type = PART_TYPE.matcher(head);
			if (name.find()) {
				if (file.find()) {
					Part f = new Part();
					f.field = name.group(1);
					f.name = file.group(1);
					f.contentType = type.find() ? type.group(1) : "application/octet-stream";
					f.data = data;
					r.files.add(f);
				} else {
					r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next + 2;
		}
	}

	/** A small one-colour PNG, its colour taken from the path. */
	static byte[] placeholderPng(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A small download, the same bytes each time for the same path. */
	private static byte[] binary(String path) {
		byte[] data = new byte[8192];
		new Random(path.hashCode()).nextBytes(data);
		data[0] = 'P';
		data[1] = 'K';
		return data;
	}

	private static String agreement() {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
				+ "<h2>票据私密答用户协议</h2>"
				+ "<p>欢迎使用票据私密答。使用本应用即表示您同意遵守本协议。</p>"
				+ "<p>1. 用户应妥善保管账号和密码。</p>"
				+ "<p>2. 用户发表的评论和提问不得含有违法内容。</p>"
				+ "<p>3. 本应用提供的内容仅供参考。</p>"
				+ "</body></html>";
	}
}
