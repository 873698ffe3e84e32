/*
 * Shows question and answer entries in a ListView. Each getView picks an ask or an answer layout
 * by queOrans, then shows text, an image or a voice bar according to category. A voice bar's width
 * grows with the audio length, starting from a fifth of the screen width. Avatars load through a
 * factory BitmapUtils with RoundHeadImageCallback, while ask images use a separately created
 * BitmapUtils with PlainImageCallback.
 */
package com.quatelix.simidar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.been.QuestRealBeen;
import com.quatelix.simidar.net.BitmapUtilsFactory;
import com.quatelix.simidar.util.DateFormatter;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {
	private ArrayList<QuestRealBeen> questions = null;

	private Context context = null;
	private BitmapUtils pageBitmapUtils;// 页
	private BitmapUtils headBitmapUtils;// 头

	private int pageIndex = 0;
	private int pageCount = 0;
	private int voicePixelsPerSecond = 0;

	/**
	 * Voice bar geometry is computed once from SoftApplication.getWidth in the constructor, so a
	 * later width change is not reflected until a new adapter is built.
	 */
	private int screenWidth;
	private int minVoiceWidth;
	private int maxVoiceWidth;
	private int voiceStepWidth;

	/**
	 * Leaves the list and context null, so the three-argument constructor is needed before the
	 * adapter serves a list.
	 */
	public QuestionAdapter() {

	}

	public QuestionAdapter(Context context, ArrayList<QuestRealBeen> lists,
			ListView listView) {

		voicePixelsPerSecond = (SoftApplication.getWidth(context) * 3 / 5) / 60;

		screenWidth = SoftApplication.getWidth(context);
		// Integer division runs left to right, e.g. a width of 1080 gives a minimum of 216 and a
		// maximum of 1080 / 5 * 3 = 648.
		minVoiceWidth = (SoftApplication.getWidth(context)) / 5;
		maxVoiceWidth = (SoftApplication.getWidth(context)) / 5 * 3;
		// Splits the span from minimum to maximum into 60 steps, e.g. (648 - 216) / 60 truncates
		// to 7 pixels per unit of audiolength.
		voiceStepWidth = (maxVoiceWidth - minVoiceWidth) / 60;
		this.context = context;
		this.questions = lists;
		setupHeadBitmapUtils(context, listView);
		setupPageBitmapUtils(context);
	}

	/**
	 * A separate BitmapUtils for content images, with its own loading and failure placeholders
	 * that differ from the avatar placeholder.
	 */
	private void setupPageBitmapUtils(Context context) {

		pageBitmapUtils = new BitmapUtils(context);

		pageBitmapUtils.configDefaultLoadingImage(R.drawable.image_loading);
		pageBitmapUtils.configDefaultLoadFailedImage(R.drawable.image_wuwang);

		pageBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	/**
	 * Avatar loader from BitmapUtilsFactory, using the default head as the placeholder for loading
	 * and failure and decoding with RGB_565.
	 */
	private void setupHeadBitmapUtils(Context context, ListView listView) {
		headBitmapUtils = BitmapUtilsFactory
				.getBitmapUtils(context.getApplicationContext());
		headBitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_head);
		headBitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_default_head);

		headBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QuestRealBeen question = questions.get(position);

		// convertView is not reused: each call inflates ask_item when queOrans is 1 and
		// answer_item otherwise, so the layout always matches the entry.
		if (question.queOrans == 1) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ask_item, null);

			TextView times = (TextView) convertView
					.findViewById(R.id.ask_item_time);
			TextView contents = (TextView) convertView
					.findViewById(R.id.ask_item_content);
			ImageView heads = (ImageView) convertView
					.findViewById(R.id.ask_item_head);
			ImageView pages = (ImageView) convertView
					.findViewById(R.id.ask_item_page);
			ImageView voices = (ImageView) convertView
					.findViewById(R.id.ask_item_voice);
			TextView voice_length = (TextView) convertView
					.findViewById(R.id.ask_item_voice_length);

			LinearLayout voice_relay = (LinearLayout) convertView
					.findViewById(R.id.ask_item_voice_relay);

			// Category 1 is text: Con_Page_Voice holds the message, trimmed, and the time is
			// formatted by DateFormatter.formatChatTime.
			if (question.category == 1) {
				times.setVisibility(View.VISIBLE);
				contents.setVisibility(View.VISIBLE);

				times.setText(DateFormatter.formatChatTime(question.time));
				contents.setText(question.Con_Page_Voice.trim());

				voice_relay.setVisibility(View.GONE);
			} else if (question.category == 2) {
				times.setVisibility(View.GONE);
				contents.setVisibility(View.GONE);
				pages.setVisibility(View.VISIBLE);
				pageBitmapUtils.display(pages, question.Con_Page_Voice,
						new PlainImageCallback(this));

				voice_relay.setVisibility(View.GONE);
			} else {
				times.setVisibility(View.GONE);
				contents.setVisibility(View.GONE);
				voice_relay.setVisibility(View.VISIBLE);
				// Any other category is voice: width is voiceStepWidth * audiolength +
				// minVoiceWidth, e.g. 7 * 10 + 216 = 286 pixels for length 10 at width 1080;
				// length 60 gives 636, just under 648 because the step was truncated.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						voiceStepWidth * question.audiolength + minVoiceWidth,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				voices.setLayoutParams(params);
				voices.setBackgroundResource(R.drawable.voicing);
				// The length is shown with two apostrophes appended, e.g. 10 becomes 10''.
				voice_length.setText(question.audiolength + "''");
				pages.setVisibility(View.GONE);

			}
			// The avatar loads for every ask entry, whatever its category.
			headBitmapUtils.display(heads, question.headurl,
					new RoundHeadImageCallback(this));
		} else {
			// Answer rows have no image view; only categories 1 (text) and 3 (voice) are laid out.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.answer_item, null);
			TextView times = (TextView) convertView
					.findViewById(R.id.answer_item_time);
			TextView contents = (TextView) convertView
					.findViewById(R.id.answer_item_content);
			ImageView heads = (ImageView) convertView
					.findViewById(R.id.answer_item_head);
			ImageView voices = (ImageView) convertView
					.findViewById(R.id.answer_item_voice);
			TextView voice_length = (TextView) convertView
					.findViewById(R.id.answer_item_voice_length);

			LinearLayout voice_relay = (LinearLayout) convertView
					.findViewById(R.id.answer_item_voice_relay);

			if (question.category == 1) {
				times.setVisibility(View.VISIBLE);
				contents.setVisibility(View.VISIBLE);

				times.setText(DateFormatter.formatChatTime(question.time));
				contents.setText(question.Con_Page_Voice.trim());

				voice_relay.setVisibility(View.GONE);
			}

			else if (question.category == 3) {
				times.setVisibility(View.GONE);
				contents.setVisibility(View.GONE);

				voice_relay.setVisibility(View.VISIBLE);
				// Same width rule as ask voice bars, with btn_yuyin_left_normal as the background.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						voiceStepWidth * question.audiolength + minVoiceWidth,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				voices.setLayoutParams(params);
				voice_length.setText(question.audiolength + "''");
				voices.setBackgroundResource(R.drawable.btn_yuyin_left_normal);
			}
		}

		return convertView;
	}
}
