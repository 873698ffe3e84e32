/*
 * Robolectric test of the screen shown after a question is posted. Given the question text in the
 * "str" extra, it lists similar answered questions from the store and opens one in
 * QuestDetailActivity. The helper text reads a row by building a fresh view through the adapter,
 * and the other activity tests import it.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PoseSucceedActivityTest extends AppTest {

	@Test
	public void listsSimilarAnsweredQuestionsAndOpensOne() {
		signIn(1, "13800000001", "123456", "票据小王");
		PoseSucceedActivity done = launch(PoseSucceedActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PoseSucceedActivity.class).putExtra("str", "银行承兑汇票贴现需要哪些材料？"));
		ListView list = (ListView) done.findViewById(R.id.lv_data);
		waitFor(() -> list.getAdapter() != null);
		// The list box is shown and the no-result note hidden, since matches exist.
		assertEquals(View.VISIBLE, done.findViewById(R.id.ll_lv).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.tv_noresult).getVisibility());
		// answered ones sharing the most words first; the unanswered and the expired are left out
		assertEquals(3, list.getAdapter().getCount());
		// Row 1 holds the second-best match; its title, answer and answerer's name are checked.
		assertEquals("商业承兑汇票贴现利率一般多少？", text(list, 1, R.id.tv_title));
		assertEquals("视出票企业信用而定，通常高于银票。", text(list, 1, R.id.tv_content));
		assertEquals("李老师", text(list, 1, R.id.tv_name));

		shadowOf(list).performItemClick(1);
		QuestDetailActivity thread = follow(done, QuestDetailActivity.class);
		ListView rows = (ListView) thread.findViewById(R.id.quest_detail_lv);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals("商业承兑汇票贴现利率一般多少？", text(rows, 0, R.id.ask_item_content));
	}

	static String text(ListView list, int position, int id) {
		// A null convertView makes the adapter bind a new view, so any position can be read, even
		// one off screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}
}
