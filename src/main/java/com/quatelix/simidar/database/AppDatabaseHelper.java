/*
 * Manages the app's single SQLite database, Simidar.db, which holds cached home-page articles and
 * ads plus lists of saved FAQ ids and read article ids. getInstance hands out one shared helper,
 * and every other method takes the SQLiteDatabase to use as a parameter. Each method runs its
 * query or insert in its own transaction, which commits only if the body finishes.
 * drainFirstPageArticles reads and empties the article cache in one transaction.
 */
package com.quatelix.simidar.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quatelix.simidar.been.HomePagerImage;
import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppDatabaseHelper extends SQLiteOpenHelper{

	private final String tag = "AppDataBaseHelper";

	// 用于保存AppDatabaseHelper单实例
	private static AppDatabaseHelper instance = null;

	/**
	 * 从单例模式创建对象时，禁止使用new创建对象
	 */
	private AppDatabaseHelper(Context context) {
		// 创建新的数据库
		super(context, "Simidar.db", null, 1);
		
	}
	/**
	 * Synchronized so that concurrent first calls create only one helper; the context from the
	 * first call is kept, and contexts passed later are ignored.
	 */
	public static synchronized AppDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AppDatabaseHelper(context);
		}
		return instance;
	}
	/**
	 * Runs only when the database file does not yet exist. No table declares a unique column, so
	 * inserting the same qId or docId twice stores two rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建首页栏目表
		db.execSQL("create table if not exists FIRST_PAGE_ARTICLES(id Integer primary key," +
				"docId Integer,folderId Integer,docTitle TEXT,docBrief TEXT, cDate TEXT)");
		// 创建首页广告表
		db.execSQL("create table if not exists HOME_PAGE_IMAGES(advertId Integer,advertTitle TEXT," +
				" advertType Integer,advertContent TEXT,target Integer, image TEXT,docBrief TEXT)");
		// 收藏夹
		db.execSQL("create table if not exists MYFAQ_LIST(qId Integer)");
		// 栏目查看表
		db.execSQL("create table if not exists READED_ARTICLES(docId Integer)");
		
	}

	/**
	 * The helper is built with version 1, so this runs only if that number is raised; it leaves
	 * the schema untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("--------------");
	}
	
	/**
	 * 获取首页所有广告
	 * @param db
	 * @return
	 */
	public ArrayList<HomePagerImage> queryHomePagerImages(SQLiteDatabase db){
		ArrayList<HomePagerImage> imgs = new ArrayList<HomePagerImage>();
		
		// Even this read opens a transaction; endTransaction in the finally block commits only if
		// setTransactionSuccessful was reached.
		db.beginTransaction();
		Cursor c = null;
		try {
			c = db.rawQuery("select * from HOME_PAGE_IMAGES", null);
			while (c.moveToNext()) {
				int advertId = c.getInt(c.getColumnIndex("advertId"));
				String advertTitle = c.getString(c.getColumnIndex("advertTitle"));
				int advertType = c.getInt(c.getColumnIndex("advertType"));
				String advertContent = c.getString(c.getColumnIndex("advertContent"));
				int target = c.getInt(c.getColumnIndex("target"));
				String image = c.getString(c.getColumnIndex("image"));
				String docBrief = c.getString(c.getColumnIndex("docBrief"));
				HomePagerImage hpi = new HomePagerImage(advertId, advertTitle, advertType, advertContent, target, image, docBrief);
				imgs.add(hpi);
			}
			db.setTransactionSuccessful();

		} finally {
			if (null != c) {
				c.close();
			}
			db.endTransaction();
		}
		return imgs;
	
		
	}
	/**
	 * 插入一条FAQ收藏
	 */
	public void insertFaqQuestion(SQLiteDatabase db, int questionId){
		db.beginTransaction();
		try {
			// The id is bound as a parameter; nothing here checks for an existing row, and
			// hasFaqQuestion is the way to test for one first.
			db.execSQL("insert into MYFAQ_LIST(qId) values(?)", new Object[] { questionId });

			db.setTransactionSuccessful();
		} finally {
			LogUtil.debug("AppDataBaseHelper", "=========插入问题操作结束==========");
			db.endTransaction();
		}
	
	}
	
	/**
	 * 插入一条首页广告信息
	 */
	public void insertHomePagerImage(SQLiteDatabase db, HomePagerImage image) {

		db.beginTransaction();
		try {
			// The arguments follow the same order as the column list, so adding a column means
			// changing both.
			db.execSQL("insert into HOME_PAGE_IMAGES(advertId, advertTitle, advertType, advertContent, target, image,docBrief) values(?,?,?,?,?,?,?)", new Object[] {
					image.advertId,image.advertTitle,image.advertType,image.advertContent,image.target,image.image,image.docBrief});

			db.setTransactionSuccessful();

		} finally {

			db.endTransaction();
		}
	}
	
	/**
	 * 插入一条首页文章信息
	 */
	public void insertFirstPageArticle(SQLiteDatabase db, HomeTopic topic) {

		db.beginTransaction();
		try {
			db.execSQL("insert into FIRST_PAGE_ARTICLES(docId, folderId, docTitle,docBrief, cDate) values(?,?,?,?,?)", new Object[] {topic.docId,topic.folderId,topic.docTitle,
			topic.docBrief,topic.cDate});

			db.setTransactionSuccessful();

		} finally {

			db.endTransaction();
		}
	}
	/**
	 * Deletes every ad row but keeps the table, so a later queryHomePagerImages returns an empty
	 * list until new ads are inserted.
	 */
	public void clearHomePagerImages(SQLiteDatabase db) {

		db.beginTransaction();
		try {
			db.execSQL("delete from HOME_PAGE_IMAGES");

			db.setTransactionSuccessful();

		} finally {

			db.endTransaction();
		}
	}
	
	
	public void markArticleReaded(SQLiteDatabase db,HomeTopic topic){
		
		// topic.toString runs before the insert, so a null topic fails here before any transaction
		// starts.
		Log.d(tag, "readedArticle"+topic.toString());
		
		db.beginTransaction();
		
		try{
			
			db.execSQL("insert into READED_ARTICLES(docId) values(?)", new Object[]{topic.docId});
			db.setTransactionSuccessful();
			
		}finally{
			
			db.endTransaction();
		}
		
	}
	
	
	/**
	 * 查看数据库是否有此问题
	 * @param db
	 * @param questionId
	 * @return
	 */
	public boolean hasFaqQuestion(SQLiteDatabase db, int questionId){
		boolean has = false;
		String sql = "select * from MYFAQ_LIST where qId="+questionId;
		
		db.beginTransaction();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// One matching row is enough; for questionId 42 with no stored row, moveToNext returns
			// false and has stays false.
			if (c.moveToNext()) {
				has = true;
				LogUtil.debug("AppDataBaseHelper", "=========数据库已有该问题==========qId="+c.getInt(c.getColumnIndex("qId")));
			}
			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
			if (null != c) {
				c.close();
			}
		}
		return has;
	}
	
	public boolean hasReadedArticle(SQLiteDatabase db,int docId){
		
		boolean has=false;
		
		String sql="select * from READED_ARTICLES where docId ="+docId;
		
		db.beginTransaction();
		Cursor cursor=null;
		
		try{
			cursor=db.rawQuery(sql, null);
			// Walks every matching row, though one is enough: has is true for one or more rows and
			// false for an empty result.
			while(cursor.moveToNext()){
				has=true;
			}
			db.setTransactionSuccessful();
		}finally{
			
			db.endTransaction();
			
			if(cursor!=null){
				cursor.close();
			}
			
		}
		
		return has;
	}
	
	/**
	 * 删除首页所有文章，并返回删除语句的结果行
	 * @param db
	 * @return
	 */
	public List<HomeTopic> drainFirstPageArticles(SQLiteDatabase db){
		// Reading and deleting share one transaction. If anything throws before
		// setTransactionSuccessful, the delete is rolled back and the rows stay for the next call,
		// but the exception propagates and the caller gets no list.
		ArrayList<HomeTopic> articles = new ArrayList<HomeTopic>();
		
		db.beginTransaction();
		Cursor c = null;
		try {
			c = db.rawQuery("select * from FIRST_PAGE_ARTICLES ", null);
			while (c.moveToNext()) {
				int docId = c.getInt(c.getColumnIndex("docId"));
				int folderId = c.getInt(c.getColumnIndex("folderId"));
				String docTitle = c.getString(c.getColumnIndex("docTitle"));
				String docBrief = c.getString(c.getColumnIndex("docBrief"));
				String cDate = c.getString(c.getColumnIndex("cDate"));
				// Every row is built with false as the last argument; READED_ARTICLES is not
				// consulted here.
				HomeTopic topic = new HomeTopic(docId, folderId, docTitle, docBrief, cDate, false);
				articles.add(topic);
			}
			// Runs only after the cursor loop has copied every row, so the returned list holds
			// exactly what was deleted.
			db.execSQL("delete from FIRST_PAGE_ARTICLES");
			db.setTransactionSuccessful();

		} finally {
			System.err.println("==============数据库栏目第一页获取结束============");
			if (null != c) {
				c.close();
			}
			db.endTransaction();
		}
		return articles;
	
		

	}
	
	
	/**
	 * 获取所有文章
	 * @param db
	 * @return
	 */
	public ArrayList<HomeTopic> queryFirstPageArticles(SQLiteDatabase db){
		// Uses the same row mapping as drainFirstPageArticles but leaves the table intact, so
		// repeated calls return the same rows until the table changes.
		ArrayList<HomeTopic> articles = new ArrayList<HomeTopic>();
		
		db.beginTransaction();
		Cursor c = null;
		try {
			c = db.rawQuery("select * from FIRST_PAGE_ARTICLES", null);
			while (c.moveToNext()) {
				int docId = c.getInt(c.getColumnIndex("docId"));
				int folderId = c.getInt(c.getColumnIndex("folderId"));
				String docTitle = c.getString(c.getColumnIndex("docTitle"));
				String docBrief = c.getString(c.getColumnIndex("docBrief"));
				String cDate = c.getString(c.getColumnIndex("cDate"));
				HomeTopic topic = new HomeTopic(docId, folderId, docTitle, docBrief, cDate, false);
				articles.add(topic);
			}
			db.setTransactionSuccessful();

		} finally {
			System.err.println("==============数据库栏目第一页获取结束============");
			if (null != c) {
				c.close();
			}
			db.endTransaction();
		}
		return articles;
	
		
	}
}
