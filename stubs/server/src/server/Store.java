// Stands in for the app's backend: the state it keeps (users, docs, comments, favourites,
// questions, hot words, apps, reports), seeded from stubs/server/seed.json.
package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Store {

	public static class User {
		public int userId;
		public String phone, password, nickname;
		public boolean bannedToPost;
		public String avatar; // path of an uploaded file, or null
	}

	public static class Doc {
		public int docId, folderId, category, shares;
		public String docTitle, docBrief, docContent, cDate;
		public boolean banner;
	}

	public static class Reply {
		public int userId;
		public String content, time;
	}

	public static class Post {
		public int postId, docId, userId, like;
		public String postText, posttime;
		public List<Integer> likedBy = new ArrayList<Integer>();
		public List<Reply> replies = new ArrayList<Reply>();
	}

	public static class Favourite {
		public int userId, flag, id; // flag 0 = doc, 1 = question
	}

	public static class Upload {
		public String id, name, contentType;
		public int seconds;
		public boolean audio;
		public byte[] data;
	}

	public static class Quest {
		public int qId, userId;
		public String qcontent, cDate, acontent, aDate, cname, crole;
		public boolean expired, imgPublic = true, audioPublic = true;
		public List<Upload> files = new ArrayList<Upload>();
	}

	public static class HotWord {
		public int hid;
		public String hotword;
	}

	public static class HotClass {
		public int classid;
		public String classdesc;
		public List<HotWord> hotwords = new ArrayList<HotWord>();
	}

	public static class App {
		public String appName, appDesc;
		public String link; // download URL, or null for the app's own file here
	}

	public static class Version {
		public int versionCode;
		public String versionName, desc;
	}

	public List<User> users = new ArrayList<User>();
	public List<Doc> docs = new ArrayList<Doc>();
	public List<Post> posts = new ArrayList<Post>();
	public List<Favourite> favourites = new ArrayList<Favourite>();
	public List<Quest> quests = new ArrayList<Quest>();
	public List<HotClass> hotwords = new ArrayList<HotClass>();
	public List<App> apps = new ArrayList<App>();
	public Version version;

	private final Map<String, String> smsCodes = new HashMap<String, String>();
	/**
	 * Uploads live only in memory and are numbered from 1 on each run, and reset drops them, so
	 * none of them survives a restart of this stub.
	 */
	private final Map<String, Upload> uploads = new HashMap<String, Upload>();
	private final List<JSONObject> feedback = new ArrayList<JSONObject>();
	private final List<JSONObject> reports = new ArrayList<JSONObject>();
	private int uploadSeq;

	static Store load() throws Exception {
		String path = System.getProperty("server.seed");
		File seed = path != null ? new File(path) : null;
		for (File dir = new File("").getAbsoluteFile(); seed == null && dir != null; dir = dir.getParentFile()) {
			File f = new File(dir, "stubs/server/seed.json");
			if (f.isFile()) {
				seed = f;
			}
		}
		if (seed == null) {
			throw new IllegalStateException("stubs/server/seed.json not found (set -Dserver.seed)");
		}
		return JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Store.class);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- accessors for tests ----

	/** Back to the seed's state, for a test that starts afresh. */
	public synchronized void reset() throws Exception {
		Store seed = load();
		users = seed.users;
		docs = seed.docs;
		posts = seed.posts;
		favourites = seed.favourites;
		quests = seed.quests;
		hotwords = seed.hotwords;
		apps = seed.apps;
		version = seed.version;
		smsCodes.clear();
		uploads.clear();
		feedback.clear();
		reports.clear();
	}

	/** The last SMS code sent to this phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** Feedback received: userId, uname, content, time. */
	public synchronized List<JSONObject> feedback() {
		return new ArrayList<JSONObject>(feedback);
	}

	/** Usage and start-up reports received, each with its "kind" (path name) and parameters. */
	public synchronized List<JSONObject> reports() {
		return new ArrayList<JSONObject>(reports);
	}

	/** The files uploaded with a question (audio first, then images), or null for an unknown question. */
	public synchronized List<Upload> questFiles(int qId) {
		Quest q = quest(qId);
		return q == null ? null : new ArrayList<Upload>(q.files);
	}

	// ---- lookups and changes, called under the store's lock ----

	User user(int userId) {
		return users.stream().filter(u -> u.userId == userId).findFirst().orElse(null);
	}

	User userByPhone(String phone) {
		return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
	}

	Doc doc(int docId) {
		return docs.stream().filter(d -> d.docId == docId).findFirst().orElse(null);
	}

	Post post(int postId) {
		return posts.stream().filter(p -> p.postId == postId).findFirst().orElse(null);
	}

	Quest quest(int qId) {
		return quests.stream().filter(q -> q.qId == qId).findFirst().orElse(null);
	}

	Favourite favourite(int userId, int flag, int id) {
		return favourites.stream().filter(f -> f.userId == userId && f.flag == flag && f.id == id).findFirst().orElse(null);
	}

	int nextUserId() {
		return users.stream().mapToInt(u -> u.userId).max().orElse(0) + 1;
	}

	int nextPostId() {
		return posts.stream().mapToInt(p -> p.postId).max().orElse(0) + 1;
	}

	int nextQuestId() {
		return quests.stream().mapToInt(q -> q.qId).max().orElse(0) + 1;
	}

	String sendSms(String phone) {
		// No text message goes out here: the six-digit code, from 100000 to 999999, is only
		// printed and kept in memory, where tests read it through lastSmsCode.
		String code = String.valueOf(100000 + (int) (Math.random() * 900000));
		smsCodes.put(phone, code);
		System.out.println("[SMS] to " + phone + ": your code is " + code);
		return code;
	}

	boolean checkSms(String phone, String code) {
		return code != null && code.equals(smsCodes.get(phone));
	}

	void consumeSms(String phone) {
		smsCodes.remove(phone);
	}

	Upload addUpload(String name, String contentType, byte[] data) {
		Upload u = new Upload();
		u.id = String.valueOf(++uploadSeq);
		u.name = name;
		u.contentType = contentType;
		u.data = data;
		u.audio = contentType.startsWith("audio") || name.toLowerCase().endsWith(".mp3");
		uploads.put(u.id, u);
		return u;
	}

	Upload upload(String id) {
		return uploads.get(id);
	}

	void addFeedback(JSONObject f) {
		feedback.add(f);
	}

	void addReport(JSONObject r) {
		reports.add(r);
	}
}
