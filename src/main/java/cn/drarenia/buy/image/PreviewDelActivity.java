package cn.drarenia.buy.image;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import cn.drarenia.buy.BaseActivity2;

/**
 * Shows one of the "images" (URLs) full screen, starting at "position"; a tap moves to the next
 * image and closes the preview after the last.
 */
public class PreviewDelActivity extends BaseActivity2 {
    public List<String> images;
    public int position;
    public ImageView imageView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (List<String>) getIntent().getSerializableExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        position = getIntent().getIntExtra("position", 0);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            position++;
            show();
        });
        setContentView(imageView);
        show();
    }

    private void show() {
        if (position >= images.size()) {
            finish();
            return;
        }
        ImageLoader.loadBitmap(images.get(position), imageView, this);
    }
}
