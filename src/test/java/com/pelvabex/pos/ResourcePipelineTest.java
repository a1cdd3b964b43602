package com.pelvabex.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt output is what the app runs on: a layout inflates and its views keep the first commit's ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
	@Test
	public void layoutInflatesWithPinnedIds() {
		assertEquals(0x7f0b03a6, R.id.fragment_statistics_sale_lsvstatistics);
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_statistics_sale, null);
		assertTrue(root.findViewById(R.id.fragment_statistics_sale_lsvstatistics) instanceof ListView);
	}
}
