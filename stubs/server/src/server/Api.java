// Stands in for the app's backend: the /note/... API, each answer computed from the request
// and the Store. Application errors answer with "success" false and a "status" code.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.BackendServer.Part;
import server.BackendServer.Req;
import server.Store.Doc;
import server.Store.Favourite;
import server.Store.Post;
import server.Store.Quest;
import server.Store.Reply;
import server.Store.Upload;
import server.Store.User;

class Api {

	static final int PAGE_SIZE = 10;

	private final Store store;

	Api(Store store) {
		this.store = store;
	}

	/** The JSON answer for this path, or null when the path is unknown. */
	JSONObject handle(Req r) {
		switch (r.path) {
		// accounts
		case "/note/admin/user_isMobileNum.action": return phoneCheck(r, false);
		case "/note/admin/phone_validate.action": return phoneCheck(r, true);
		case "/note/admin/user_code.action": return smsCode(r);
		case "/note/admin/user_register.action": return register(r);
		case "/note/admin/login.action": return login(r);
		case "/note/admin/user_findpasswd.action": return resetPassword(r);
		case "/note/admin/user_updatepwd.action": return changePassword(r);
		case "/note/admin/name_update.action": return rename(r);
		case "/note/admin/avatar.action": return avatar(r);
		// docs
		case "/note/doc/mainpagedocs.action": return homeDocs(r);
		case "/note/doc/mainpageup.action": return banners(r);
		case "/note/doc/search.action": return search(r);
		case "/note/doc/hotwords.action": return hotWords(r);
		case "/note/doc/content.action": return content(r);
		case "/note/doc/find_doc.action": return findDoc(r);
		case "/note/doc/docstatus.action": return docStatus(r);
		case "/note/doc/ding.action": return ding(r);
		case "/note/doc/share.action": return share(r);
		case "/note/doc/collect.action": return collect(r);
		case "/note/doc/mycollects.action": return myDocFavourites(r);
		case "/note/doc/mycollectsnote.action": return myQuestFavourites(r);
		// comments
		case "/note/post/docpost.action": return docPosts(r);
		case "/note/post/newpost.action": return newPost(r);
		case "/note/post/newreply.action": return newReply(r);
		case "/note/post/mypost.action": return myPosts(r);
		// questions
		case "/note/quest/newquest.action": return newQuest(r);
		case "/note/quest/questcontent.action": return questContent(r);
		case "/note/quest/questsave.action": return ok("saved", store.favourite(r.i("userId"), 1, r.i("qid")) != null);
		case "/note/quest/myquest.action": return myQuests(r);
		case "/note/quest/delmyquest.action": return deleteQuest(r);
		case "/note/doc/notesearch.action": return noteSearch(r);
		case "/note/doc/likethisquestion.action": return similar(r);
		// other
		case "/note/other/docduration.action":
		case "/note/other/appduration.action":
		case "/note/other/questduration.action": return report(r);
		case "/note/other/feedback.action": return feedback(r);
		case "/note/other/moreapp.action": return moreApps(r);
		case "/note/other/startup.action": return startup(r);
		default: return null;
		}
	}

	// ---- envelope and shared pieces ----

	/** An ordered JSON object from key, value pairs. */
	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static JSONObject ok(Object... kv) {
		JSONObject o = obj("success", true, "status", 1, "msg", "");
		o.putAll(obj(kv));
		return o;
	}

	private static JSONObject fail(int status, String msg) {
		return obj("success", false, "status", status, "msg", msg);
	}

	/** The requested page (page size 10, first page 1), each item turned into JSON. */
	private static <T> JSONArray page(List<T> all, Req r, Function<T, JSONObject> toJson) {
		return page(all, r, PAGE_SIZE, toJson);
	}

	private static <T> JSONArray page(List<T> all, Req r, int size, Function<T, JSONObject> toJson) {
		int from = (Math.max(r.i("page"), 1) - 1) * size;
		JSONArray a = new JSONArray();
		for (int i = from; i < Math.min(from + size, all.size()); i++) {
			a.add(toJson.apply(all.get(i)));
		}
		return a;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	private static boolean contains(String q, String... texts) {
		for (String t : texts) {
			if (t != null && t.toLowerCase().contains(q.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/** One address per user: an uploaded avatar is served there too (the app keeps the address it got at login). */
	private static String avatarUrl(Req r, User u) {
		return r.base + "/note/attach/avatar/" + (u == null ? 0 : u.userId) + ".png";
	}

	private String nickname(int userId) {
		User u = store.user(userId);
		return u == null ? "匿名用户" : u.nickname;
	}

	private static String shareLink(Req r, Doc d) {
		return r.base + "/note/doc/doccontent.action?docId=" + d.docId;
	}

	private List<Doc> newestDocs() {
		List<Doc> docs = new ArrayList<Doc>(store.docs);
		docs.sort(Comparator.comparing((Doc d) -> d.cDate).thenComparing(d -> d.docId).reversed());
		return docs;
	}

	private static JSONObject topic(Doc d) {
		return obj("docId", d.docId, "folderId", d.folderId, "docTitle", d.docTitle, "docBrief", d.docBrief, "cDate", d.cDate);
	}

	private JSONArray replies(Req r, Post p) {
		JSONArray a = new JSONArray();
		for (Reply reply : p.replies) {
			a.add(obj("replyor", nickname(reply.userId), "replyoravator", avatarUrl(r, store.user(reply.userId)),
					"replytime", reply.time, "replycontent", reply.content));
		}
		return a;
	}

	private static String qtype(Quest q) {
		return q.expired ? "2" : q.acontent != null && !q.acontent.isEmpty() ? "1" : "0";
	}

	private static JSONObject note(Quest q) {
		return obj("qId", q.qId, "cname", q.cname, "crole", q.crole, "qcontent", q.qcontent, "acontent", q.acontent);
	}

	/** Why this user may not write this text (not logged in, muted, empty or too long), or null. */
	private static JSONObject refusePoster(User u, String text) {
		if (u == null) {
			return fail(1, "请先登录");
		}
		if (u.bannedToPost) {
			return fail(5, "您已被禁言");
		}
		return text.isEmpty() || text.length() > 140 ? fail(4, "内容为空或超过140字") : null;
	}

	// ---- accounts ----

	/** status 0: bad phone format; 1: not registered; 2: registered (an SMS code is sent to the phone when sendCode). */
	private JSONObject phoneCheck(Req r, boolean sendCode) {
		String phone = r.p("phone");
		if (!isPhone(phone)) {
			return ok("status", 0);
		}
		if (store.userByPhone(phone) == null) {
			return ok("status", 1);
		}
		if (sendCode) {
			store.sendSms(phone);
		}
		return ok("status", 2);
	}

	/** status 0: bad phone format; 1: code sent to the phone (never in the answer); 2: phone already registered. */
	private JSONObject smsCode(Req r) {
		String phone = r.p("phone");
		if (!isPhone(phone)) {
			return ok("status", 0);
		}
		if (store.userByPhone(phone) != null) {
			return ok("status", 2);
		}
		store.sendSms(phone);
		return ok();
	}

	private JSONObject register(Req r) {
		String phone = r.p("phone"), password = r.p("password");
		if (!isPhone(phone)) {
			return fail(0, "手机号格式错误");
		}
		if (store.userByPhone(phone) != null) {
			return fail(2, "该手机号已注册");
		}
		if (!store.checkSms(phone, r.p("activation"))) {
			return fail(3, "验证码错误");
		}
		if (password.isEmpty()) {
			return fail(4, "密码不能为空");
		}
		User u = new User();
		u.userId = store.nextUserId();
		u.phone = phone;
		u.password = password;
		u.nickname = "用户" + u.userId;
		store.users.add(u);
		store.consumeSms(phone);
		return ok("userId", u.userId, "code", "", "nickname", u.nickname);
	}

	private JSONObject login(Req r) {
		User u = store.userByPhone(r.p("phone"));
		if (u == null) {
			return fail(1, "用户不存在");
		}
		if (!u.password.equals(r.p("password"))) {
			return fail(2, "密码错误");
		}
		return ok("userId", u.userId, "nickname", u.nickname, "userActive", true, "phone", u.phone,
				"bannedToPost", u.bannedToPost, "userAvatar", avatarUrl(r, u));
	}

	/** Takes phone/password/code, or the same values under userId/oldPwd/newPwd. */
	private JSONObject resetPassword(Req r) {
		String phone = r.p("phone", "userId"), password = r.p("password", "oldPwd"), code = r.p("code", "newPwd");
		User u = store.userByPhone(phone);
		if (u == null) {
			return fail(1, "用户不存在");
		}
		if (!store.checkSms(phone, code)) {
			return fail(3, "验证码错误");
		}
		if (password.isEmpty()) {
			return fail(4, "密码不能为空");
		}
		u.password = password;
		store.consumeSms(phone);
		return ok();
	}

	private JSONObject changePassword(Req r) {
		User u = store.user(r.i("userId"));
		if (u == null) {
			return fail(1, "用户不存在");
		}
		if (!u.password.equals(r.p("oldPwd"))) {
			return fail(2, "原密码错误");
		}
		if (r.p("newPwd").isEmpty()) {
			return fail(4, "密码不能为空");
		}
		u.password = r.p("newPwd");
		return ok();
	}

	/** iresult 1: the name is another user's (still success); 0: renamed. */
	private JSONObject rename(Req r) {
		User u = store.user(r.i("userId"));
		String name = r.p("nickname");
		if (u == null) {
			return fail(1, "用户不存在");
		}
		if (name.isEmpty() || name.length() > 8) {
			return fail(4, "昵称为空或超过8个字");
		}
		for (User other : store.users) {
			if (other != u && name.equals(other.nickname)) {
				return ok("iresult", 1);
			}
		}
		u.nickname = name;
		return ok("iresult", 0);
	}

	/** Multipart: text userId, file "upload". */
	private JSONObject avatar(Req r) {
		User u = store.user(r.i("userId"));
		if (u == null) {
			return fail(1, "用户不存在");
		}
		Part f = r.files.stream().filter(p -> "upload".equals(p.field)).findFirst().orElse(null);
		if (f == null) {
			return fail(4, "没有上传文件");
		}
		u.avatar = "/note/attach/upload/" + store.addUpload(f.name, f.contentType, f.data).id;
		return ok("userAvatar", avatarUrl(r, u));
	}

	// ---- docs ----

	/** folderId "0" = every folder; 14 a page, as the home list's prefetch (MainActivity.onScroll) counts. */
	private JSONObject homeDocs(Req r) {
		String folder = r.p("folderId");
		List<Doc> docs = new ArrayList<Doc>();
		for (Doc d : newestDocs()) {
			if (folder.isEmpty() || folder.equals("0") || folder.equals(String.valueOf(d.folderId))) {
				docs.add(d);
			}
		}
		return ok("totalCount", docs.size(), "docs", page(docs, r, 14, Api::topic));
	}

	private JSONObject banners(Req r) {
		JSONArray a = new JSONArray();
		for (Doc d : newestDocs()) {
			if (d.banner) {
				a.add(obj("advertId", a.size() + 1, "advertTitle", d.docTitle, "advertType", 1, "advertContent", d.docBrief,
						"target", d.docId, "image", r.base + "/note/attach/banner/" + d.docId + ".png", "docBrief", d.docBrief));
			}
		}
		return ok("adverts", a);
	}

	/** searchflag 1 = news (category 1), 2 = knowledge (category 2); q found in title, brief or text. */
	private JSONObject search(Req r) {
		int flag = r.i("searchflag");
		List<Doc> docs = new ArrayList<Doc>();
		for (Doc d : newestDocs()) {
			if ((flag == 0 || d.category == flag) && contains(r.p("q"), d.docTitle, d.docBrief, d.docContent)) {
				docs.add(d);
			}
		}
		return ok("totalCount", docs.size(), "docs", page(docs, r, Api::topic));
	}

	private JSONObject hotWords(Req r) {
		JSONArray classes = new JSONArray();
		for (Store.HotClass c : store.hotwords) {
			JSONArray words = new JSONArray();
			for (Store.HotWord w : c.hotwords) {
				words.add(obj("hid", w.hid, "hotword", w.hotword));
			}
			classes.add(obj("classid", c.classid, "classdesc", c.classdesc,
					"classimgurl", r.base + "/note/attach/class/" + c.classid + ".png", "hotwords", words));
		}
		return ok("classlist", classes);
	}

	private JSONObject content(Req r) {
		Doc d = store.doc(r.i("docId"));
		return d == null ? fail(2, "文章不存在") : ok("docTitle", d.docTitle, "docContent", d.docContent);
	}

	/** docTitle, docBrief and shareLink are always present. */
	private JSONObject findDoc(Req r) {
		Doc d = store.doc(r.i("docId"));
		if (d == null) {
			JSONObject o = fail(2, "文章不存在");
			o.putAll(obj("docTitle", "", "docBrief", "", "shareLink", ""));
			return o;
		}
		return ok("docTitle", d.docTitle, "docBrief", d.docBrief, "shareLink", shareLink(r, d));
	}

	/** success and status are strings, as DocStatuResponse declares them. */
	private JSONObject docStatus(Req r) {
		int docId = r.i("docId");
		boolean known = store.doc(docId) != null;
		return obj("saved", store.favourite(r.i("userId"), 0, docId) != null,
				"postcount", store.posts.stream().filter(p -> p.docId == docId).count(),
				"success", String.valueOf(known), "status", known ? "1" : "0", "msg", known ? "" : "文章不存在");
	}

	/** A like on a comment, once per logged-in user. */
	private JSONObject ding(Req r) {
		Post p = store.post(r.i("postId"));
		int userId = r.i("userId");
		if (p == null) {
			return fail(2, "评论不存在");
		}
		if (userId > 0 && p.likedBy.contains(userId)) {
			return fail(3, "已经赞过");
		}
		p.like++;
		if (userId > 0) {
			p.likedBy.add(userId);
		}
		return ok("like", p.like);
	}

	private JSONObject share(Req r) {
		Doc d = store.doc(r.i("docId"));
		if (d == null) {
			return fail(2, "文章不存在");
		}
		d.shares++;
		store.addReport(withParams("share", r));
		return ok("shares", d.shares);
	}

	/** Toggles the favourite (userId, flag, docId): flag 0 = doc, 1 = question (docId then holds the qid). */
	private JSONObject collect(Req r) {
		int userId = r.i("userId"), flag = r.i("flag"), id = r.i("docId");
		if (store.user(userId) == null) {
			return fail(1, "请先登录");
		}
		if (!r.p("flag").matches("[01]") || (flag == 0 ? store.doc(id) == null : store.quest(id) == null)) {
			return fail(2, "收藏对象不存在");
		}
		Favourite f = store.favourite(userId, flag, id);
		if (f != null) {
			store.favourites.remove(f);
			return ok("saved", false);
		}
		f = new Favourite();
		f.userId = userId;
		f.flag = flag;
		f.id = id;
		store.favourites.add(f);
		return ok("saved", true);
	}

	/** The user's favourite docs (flag 0) or questions (flag 1) that still exist, newest first. */
	private <T> List<T> favourites(int userId, int flag, Function<Integer, T> lookup) {
		List<T> found = new ArrayList<T>();
		for (Favourite f : store.favourites) {
			T item = f.userId == userId && f.flag == flag ? lookup.apply(f.id) : null;
			if (item != null) {
				found.add(0, item);
			}
		}
		return found;
	}

	private JSONObject myDocFavourites(Req r) {
		return ok("docs", page(favourites(r.i("userId"), 0, store::doc), r,
				d -> obj("docId", d.docId, "docTitle", d.docTitle, "docBrief", d.docBrief, "cDate", d.cDate)));
	}

	private JSONObject myQuestFavourites(Req r) {
		return ok("quests", page(favourites(r.i("userId"), 1, store::quest), r,
				q -> obj("qid", q.qId, "qcontent", q.qcontent, "cDate", q.cDate, "qtype", qtype(q))));
	}

	/** The article page for the WebView, with the JS functions the app calls. */
	String docPage(Req r) {
		Doc d = store.doc(r.i("docId"));
		if (d == null) {
			return null;
		}
		String text = d.docContent.replace("\n", "");
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
				.append("<title>").append(esc(d.docTitle)).append("</title><script>")
				.append("function getDoc_Title(){return ").append(js(d.docTitle)).append(";}")
				.append("function getFortyText(){return ").append(js(text.substring(0, Math.min(40, text.length())))).append(";}")
				.append("function share(){return ").append(js(shareLink(r, d))).append(";}")
				.append("function changeFontSize(n){document.body.style.fontSize=n+'px';}")
				.append("</script></head><body style=\"font-size:17px\">")
				.append("<h2>").append(esc(d.docTitle)).append("</h2><p>").append(esc(d.cDate)).append("</p>")
				.append("<img src=\"").append(r.base).append("/note/attach/doc/").append(d.docId).append(".png\"/>");
		for (String para : d.docContent.split("\n")) {
			html.append("<p>").append(esc(para)).append("</p>");
		}
		return html.append("</body></html>").toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String js(String s) {
		return JSON.toJSONString(s).replace("</", "<\\/");
	}

	// ---- comments ----

	/** status is a string, as PostResponse declares it; liked is for the asking user. */
	private JSONObject docPosts(Req r) {
		int docId = r.i("docId"), userId = r.i("userId");
		List<Post> posts = new ArrayList<Post>();
		for (Post p : store.posts) {
			if (p.docId == docId) {
				posts.add(0, p);
			}
		}
		JSONObject o = store.doc(docId) == null ? fail(2, "文章不存在") : ok();
		o.put("status", String.valueOf(o.get("status")));
		o.put("posts", page(posts, r, p -> obj("postId", p.postId, "postor", nickname(p.userId),
				"userAvatar", avatarUrl(r, store.user(p.userId)), "posttime", p.posttime, "postText", p.postText,
				"like", p.like, "liked", userId > 0 && p.likedBy.contains(userId),
				"postReplies", p.replies.size(), "reply", replies(r, p))));
		return o;
	}

	private JSONObject newPost(Req r) {
		User u = store.user(r.i("userId"));
		JSONObject refused = refusePoster(u, r.p("postText"));
		if (refused != null) {
			return refused;
		}
		if (store.doc(r.i("docId")) == null) {
			return fail(2, "文章不存在");
		}
		Post p = new Post();
		p.postId = store.nextPostId();
		p.docId = r.i("docId");
		p.userId = u.userId;
		p.postText = r.p("postText");
		p.posttime = Store.now();
		store.posts.add(p);
		return ok("postId", p.postId);
	}

	private JSONObject newReply(Req r) {
		User u = store.user(r.i("userId"));
		JSONObject refused = refusePoster(u, r.p("postText"));
		if (refused != null) {
			return refused;
		}
		Post parent = store.post(r.i("parentId"));
		if (parent == null) {
			return fail(2, "评论不存在");
		}
		Reply reply = new Reply();
		reply.userId = u.userId;
		reply.content = r.p("postText");
		reply.time = Store.now();
		parent.replies.add(reply);
		return ok("postReplies", parent.replies.size());
	}

	private JSONObject myPosts(Req r) {
		int userId = r.i("userId");
		List<Post> mine = new ArrayList<Post>();
		for (Post p : store.posts) {
			if (userId > 0 && p.userId == userId) {
				mine.add(0, p);
			}
		}
		return ok("posts", page(mine, r, p -> {
			Doc d = store.doc(p.docId);
			return obj("docId", p.docId, "docTitle", d == null ? "" : d.docTitle, "cDate", p.posttime,
					"postText", p.postText, "like", p.like, "postReplies", p.replies.size(), "children", replies(r, p));
		}));
	}

	// ---- questions ----

	/** Multipart: userId, qcontent, audioflag, imgflag, audiolength (seconds, comma-joined) and "upload" files. */
	private JSONObject newQuest(Req r) {
		User u = store.user(r.i("userId"));
		if (u == null) {
			return fail(1, "请先登录");
		}
		boolean hasAudio = r.files.stream().anyMatch(f -> f.contentType.startsWith("audio") || f.name.toLowerCase().endsWith(".mp3"));
		if (r.p("qcontent").isEmpty() && !hasAudio) {
			return fail(4, "问题内容为空");
		}
		Quest q = new Quest();
		q.qId = store.nextQuestId();
		q.userId = u.userId;
		q.qcontent = r.p("qcontent");
		q.cDate = Store.now();
		q.audioPublic = !"0".equals(r.p("audioflag"));
		q.imgPublic = !"0".equals(r.p("imgflag"));
		String[] lengths = r.p("audiolength").split(",");
		int audio = 0;
		for (Part f : r.files) {
			Upload up = store.addUpload(f.name, f.contentType, f.data);
			if (up.audio) {
				String len = audio < lengths.length ? lengths[audio++].trim() : "";
				up.seconds = len.matches("\\d{1,6}") ? Integer.parseInt(len) : 0;
			}
			q.files.add(up);
		}
		store.quests.add(q);
		return ok("qId", q.qId);
	}

	/** "quests" is one object here. Files the asker kept private have auth 0, except for the asker. */
	private JSONObject questContent(Req r) {
		Quest q = store.quest(r.i("qid"));
		if (q == null) {
			return fail(2, "问题不存在");
		}
		boolean asker = r.i("userId") == q.userId;
		JSONArray imgs = new JSONArray(), audios = new JSONArray();
		for (Upload up : q.files) {
			JSONObject m = obj("qaurl", r.base + "/note/attach/upload/" + up.id,
					"auth", asker || (up.audio ? q.audioPublic : q.imgPublic) ? 1 : 0);
			if (up.audio) {
				m.put("sound_length", String.valueOf(up.seconds));
			}
			(up.audio ? audios : imgs).add(m);
		}
		return ok("quests", obj("qurl", avatarUrl(r, store.user(q.userId)), "qcontent", q.qcontent, "qDate", q.cDate,
				"imgs", imgs, "audios", audios, "acontent", q.acontent, "aDate", q.aDate));
	}

	private JSONObject myQuests(Req r) {
		int userId = r.i("userId");
		List<Quest> mine = new ArrayList<Quest>();
		for (Quest q : store.quests) {
			if (userId > 0 && q.userId == userId) {
				mine.add(0, q);
			}
		}
		return ok("quests", page(mine, r, q -> obj("qId", q.qId, "qcontent", q.qcontent, "qtype", qtype(q), "cDate", q.cDate)));
	}

	private JSONObject deleteQuest(Req r) {
		Quest q = store.quest(r.i("qid"));
		if (q == null || q.userId != r.i("userId")) {
			return fail(2, "问题不存在");
		}
		store.quests.remove(q);
		store.favourites.removeIf(f -> f.flag == 1 && f.id == q.qId);
		return ok();
	}

	/** Answered questions whose question or answer contains q, newest first. */
	private JSONObject noteSearch(Req r) {
		List<Quest> found = new ArrayList<Quest>();
		for (Quest q : store.quests) {
			if (qtype(q).equals("1") && contains(r.p("q"), q.qcontent, q.acontent)) {
				found.add(0, q);
			}
		}
		return ok("notes", page(found, r, Api::note));
	}

	/** Answered questions sharing words with qcontent (Chinese runs compared by pairs of characters), best first. */
	private JSONObject similar(Req r) {
		Set<String> asked = words(r.p("qcontent"));
		List<Quest> found = new ArrayList<Quest>();
		for (Quest q : store.quests) {
			if (qtype(q).equals("1") && shared(asked, q) > 0) {
				found.add(q);
			}
		}
		found.sort(Comparator.comparing((Quest q) -> shared(asked, q)).reversed());
		JSONArray a = new JSONArray();
		found.stream().limit(PAGE_SIZE).forEach(q -> a.add(note(q)));
		return ok("notes", a);
	}

	private static int shared(Set<String> asked, Quest q) {
		Set<String> words = words(q.qcontent);
		words.retainAll(asked);
		return words.size();
	}

	private static Set<String> words(String text) {
		Set<String> words = new HashSet<String>();
		for (String run : text.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
			boolean han = run.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
			if (han && run.length() > 1) {
				for (int i = 0; i + 2 <= run.length(); i++) {
					words.add(run.substring(i, i + 2));
				}
			} else if (!run.isEmpty()) {
				words.add(run);
			}
		}
		return words;
	}

	// ---- other ----

	private static JSONObject withParams(String kind, Req r) {
		JSONObject o = new JSONObject(true);
		o.putAll(r.params);
		o.put("kind", kind);
		o.put("received", Store.now());
		return o;
	}

	/** docduration, appduration, questduration: recorded under that kind. */
	private JSONObject report(Req r) {
		store.addReport(withParams(r.path.substring(r.path.lastIndexOf('/') + 1).replace(".action", ""), r));
		return ok();
	}

	private JSONObject feedback(Req r) {
		String content = r.p("content");
		if (content.isEmpty() || content.length() > 140) {
			return fail(4, "内容为空或超过140字");
		}
		store.addFeedback(obj("userId", r.p("userId"), "uname", r.p("uname"), "content", content, "time", Store.now()));
		return ok();
	}

	private JSONObject moreApps(Req r) {
		List<Integer> numbers = new ArrayList<Integer>();
		for (int i = 1; i <= store.apps.size(); i++) {
			numbers.add(i);
		}
		return ok("apps", page(numbers, r, i -> obj("appName", store.apps.get(i - 1).appName, "appDesc", store.apps.get(i - 1).appDesc,
				"img", r.base + "/note/attach/app/" + i + ".png",
				"link", store.apps.get(i - 1).link != null ? store.apps.get(i - 1).link : r.base + "/note/attach/app/" + i + ".apk")));
	}

	/**
	 * Start-up report (device info and userId): answers the newest version when the reported appversionid
	 * (a version code, or a dotted version name) is older, and the user's muted flag and avatar.
	 */
	private JSONObject startup(Req r) {
		store.addReport(withParams("startup", r));
		User u = store.user(r.i("userId"));
		Store.Version v = store.version;
		JSONObject o = ok();
		if (v != null && older(r.p("appversionid"), v)) {
			o.put("version", obj("versionCode", v.versionCode, "versionName", v.versionName, "desc", v.desc,
					"url", r.base + "/note/app/simida.apk"));
		}
		o.put("bannedToPost", u != null && u.bannedToPost);
		o.put("userAvatar", u == null ? null : avatarUrl(r, u));
		return o;
	}

	static boolean older(String reported, Store.Version v) {
		if (reported.matches("\\d{1,18}")) {
			return Long.parseLong(reported) < v.versionCode;
		}
		String[] a = reported.split("\\."), b = v.versionName.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? leadingNumber(a[i]) : 0, y = i < b.length ? leadingNumber(b[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private static int leadingNumber(String s) {
		String digits = s.replaceAll("^(\\d{0,9}).*$", "$1");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
