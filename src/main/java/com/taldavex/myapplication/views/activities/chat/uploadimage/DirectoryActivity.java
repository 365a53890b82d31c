package com.taldavex.myapplication.views.activities.chat.uploadimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The album picker the compose screens start for a result: it lists the folders that hold images (from the
 * media store), then the images of the folder tapped. Taps choose images, at most "imageMaxCount" (6 when not
 * given) less the "imageSize" already chosen; 完成 hands the chosen paths back under "paths".
 */
public class DirectoryActivity extends Activity {

    private final Map<String, List<String>> folders = new LinkedHashMap<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private ListView folderList;
    private GridView imageGrid;
    private TextView doneText;
    private int room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);
        room = getIntent().getIntExtra("imageMaxCount", 6) - getIntent().getIntExtra("imageSize", 0);
        folderList = (ListView) findViewById(R.id.lv_directory);
        imageGrid = (GridView) findViewById(R.id.gv_directory_images);
        doneText = (TextView) findViewById(R.id.tv_directory_done);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", chosen));
                finish();
            }
        });
        loadFolders();
        final List<String> names = new ArrayList<>(folders.keySet());
        List<String> labels = new ArrayList<>();
        for (String name : names) {
            labels.add(new File(name).getName() + " (" + folders.get(name).size() + ")");
        }
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showImages(folders.get(names.get(position)));
            }
        });
    }

    /** Image files by folder, in the media store's order. */
    private void loadFolders() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String folder = new File(path).getParent();
            if (!folders.containsKey(folder)) {
                folders.put(folder, new ArrayList<String>());
            }
            folders.get(folder).add(path);
        }
        cursor.close();
    }

    private void showImages(final List<String> paths) {
        folderList.setVisibility(View.GONE);
        imageGrid.setVisibility(View.VISIBLE);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_directory_image, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_directory_image, parent, false);
                }
                GlideUtils.loadImageAsBitmap(getContext(), getItem(position), (ImageView) convertView.findViewById(R.id.iv_directory_image));
                convertView.findViewById(R.id.tv_directory_check).setVisibility(chosen.contains(getItem(position)) ? View.VISIBLE : View.GONE);
                return convertView;
            }
        };
        imageGrid.setAdapter(adapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() >= room) {
                    ToastUtil.showToast(DirectoryActivity.this, "最多还能选择" + room + "张图片");
                    return;
                } else {
                    chosen.add(path);
                }
                doneText.setText(getString(R.string.community_done) + "(" + chosen.size() + ")");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (imageGrid.getVisibility() == View.VISIBLE) {
            imageGrid.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
