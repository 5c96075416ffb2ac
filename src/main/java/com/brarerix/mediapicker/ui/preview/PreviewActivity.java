/*
 * Shows the selected media items full-screen in a ViewPager, with a horizontal thumbnail strip
 * that follows the current page. Both are backed by the same list read from the launching intent.
 * PreviewPageChangeListener and PreviewSelectionTask are each given this activity, and they work
 * through its public fields: titleView, pageTracker, thumbnailAdapter and selectedIndex. The
 * activity returns only a result code, never data.
 */
package com.brarerix.mediapicker.ui.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.assets.LayoutIds;
import app.assets.StringIds;
import app.assets.ViewIds;
import app.media.load.adapter.MultiTypeRecyclerAdapter;
import app.media.load.adapter.MultiTypeRegistry;
import app.media.picker.R;
import app.ui.preview.MediaItemDelegate;
import app.ui.preview.MediaPagerAdapter;
import app.ui.preview.PreviewPageChangeListener;
import app.ui.preview.PreviewSelectionTask;
import com.brarerix.mediapicker.model.MediaItem;

import java.util.List;

/**
 * Pages through the selected items, with a strip of thumbnails that highlights the current one.
 * The done action returns RESULT_OK to the picker; back returns 13008, which keeps the picker open.
 */
public class PreviewActivity extends AppCompatActivity {

    public List<MediaItem> mediaItems;
    public int selectedIndex;
    public TextView titleView;
    /**
     * The thumbnail strip, scrolled to the current page.
     */
    public RecyclerView pageTracker;
    public MultiTypeRecyclerAdapter<MediaItem> thumbnailAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spr_mp_activity_preview);
        // The launching screen must supply this extra: the title and both adapters use the list
        // without a null check.
        mediaItems = getIntent().getParcelableArrayListExtra("com.brarerix.mediapicler.SELECTED_MEDIA_ITEMS");

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(ViewIds.toolbar_title);
        // The title starts at position 1 of the item count, matching the pager's first page; for
        // example, three items read as 1 of 3 through the preview_title format.
        titleView.setText(getString(StringIds.preview_title, 1, mediaItems.size()));

        ViewPager viewPager = findViewById(ViewIds.view_pager);
        // The pager and the strip share one list instance, so a position in one is the same item
        // in the other.
        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager(), mediaItems));
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));

        pageTracker = findViewById(ViewIds.recyclerView);
        pageTracker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailAdapter = new MultiTypeRecyclerAdapter<>(mediaItems, new MultiTypeRegistry<>(new MediaItemDelegate()));
        pageTracker.setAdapter(thumbnailAdapter);
        // Posting runs the initial selection on a later main-thread pass, after the strip has been
        // attached, rather than during onCreate.
        pageTracker.post(new PreviewSelectionTask(this, 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(LayoutIds.spr_mp_menu_preview_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.done) {
            // No intent data is attached; the result code alone reports the choice.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow takes the same path as the back key, so both return 13008.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(13008);
        finish();
    }
}
