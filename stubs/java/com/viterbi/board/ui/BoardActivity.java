// Stand-in for the viterbi drawing board module (not served by any registry): shows the image at
// extra_image_path, draws the user's strokes on it, and saves the result to the album, returning
// its path as the "image" extra.
package com.viterbi.board.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.utils.ImageSaveUtil;
import com.viterbi.common.utils.ToastUtil;

public class BoardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("extra_image_path"));
        BoardView board = new BoardView(this, image.copy(Bitmap.Config.ARGB_8888, true));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            String path = ImageSaveUtil.saveToAlbum(this, board.bitmap, "dearxy", System.currentTimeMillis() + ".png", true);
            ToastUtil.show(path == null ? "图片保存失败" : "图片已保存至相册");
            setResult(RESULT_OK, new Intent().putExtra("image", path));
            finish();
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(save);
        setContentView(page);
    }

    /** The image scaled to fit the view; strokes are drawn into the bitmap at image coordinates. */
    static class BoardView extends View {
        final Bitmap bitmap;
        private final Canvas canvas;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;

        BoardView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            this.canvas = new Canvas(bitmap);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(Math.max(4, bitmap.getWidth() / 40f));
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        private float scale() {
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas viewCanvas) {
            viewCanvas.save();
            viewCanvas.scale(scale(), scale());
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
            viewCanvas.restore();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX() / scale(), y = event.getY() / scale();
            if (event.getAction() == MotionEvent.ACTION_MOVE) canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }
    }
}
