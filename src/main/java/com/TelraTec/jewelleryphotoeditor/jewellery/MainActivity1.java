/*
 * Runs a photo editing screen. It loads a photo from a file path passed in the launching intent,
 * blends it with a pattern bitmap, and lets the user blur, mirror and rotate it, add image and
 * text stickers, then save the canvas as a PNG and share it. onCreate finds the views and
 * registers the handlers. Most handlers only switch panel visibility and set integer mode fields
 * such as imageSource, backgroundSource, stickerSlot, fontChoice and the colour indexes, which
 * later handlers read back to pick a bitmap, a slot or a style. Image stickers arrive two ways:
 * StickerView objects added by addSticker after a grid pick, and ten fixed ImageView slots filled
 * in order by onActivityResult and moved by onTouch through gesture fields that three detector
 * listeners update. Blur and flip run through delayed Handler posts framed by a spinner that
 * createLoadingDialog opens with id 5 and closes with id 3.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.TelraTec.jewelleryphotoeditor.R;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements View.OnTouchListener so that the ImageView sticker slots share one onTouch handler.
 * It is attached to stickerView1 in onCreate and to each later slot when onActivityResult fills
 * that slot.
 */
public class MainActivity1 extends Activity implements View.OnTouchListener {

    private final int maxStickers = 20;
    /**
     * Set in onCreate to the root of the window's decor view and passed to RootViewHelper.attach.
     * Because the field is static, it refers to the root of whichever instance ran onCreate most
     * recently.
     */
    public static View rootView;
    /**
     * Holds the bitmap decoded from the launching intent. applyPattern replaces originalBitmap
     * with rescaled copies, so the Reset button puts this one back before blending again.
     */
    static Bitmap resetBitmap = null;
    /**
     * Chooses the bitmap that the blur slider and the back-flip button start from: 1 is the camera
     * result, 2 the gallery result, 3 originalBitmap from onCreate and 4 the static
     * alternateBitmap. Any other value makes those handlers do nothing.
     */
    int imageSource;
    Uri imageUri;
    Bitmap cameraBitmap;
    Bitmap galleryBitmap;
    ImageView backgroundImage;
    int removeCanvasState;
    int textAddedState;
    Button snapTextButton;
    Button saveButton;
    Button shareButton;
    Button colorButton;
    Button styleButton;
    Button dismissButton;
    Button resetButton;
    Intent shareIntent;
    Drawable stickerDrawable;
    /**
     * Becomes 1 after the first addSticker. saveImage and the background click check it before
     * calling currentSticker, which stays null until addSticker has run.
     */
    int stickerAdded;
    /**
     * Resource ids of the category that addSticker used last. onActivityResult also indexes into
     * this table for request 1111, so it has to be filled before such a result arrives.
     */
    Integer[] currentStickerIds;
    /**
     * Image alpha that onTouch applies on every touch. At 255 the sticker image is fully opaque.
     */
    private int stickerAlpha = 255;
    ImageView stickerView1;
    ImageView stickerView2;
    ImageView stickerView3;
    ImageView stickerView4;
    ImageView stickerView5;
    ImageView stickerView6;
    ImageView stickerView7;
    ImageView stickerView8;
    ImageView stickerView9;
    ImageView stickerView10;
    /**
     * Stays 0 until a text swatch is tapped. Values 1 to 6 are the fixed swatches and 7 is the
     * colour picker. The dismiss handler maps the same numbers to the same colours, and 0 leaves
     * the sticker's own colour.
     */
    int selectedColorIndex;
    /**
     * Next free ImageView slot, from 1 to 10, where 11 means all ten are filled. onActivityResult
     * fills slot N and moves to N+1, crossButton hides slot N-1 and moves back, and the opacity
     * bar changes slot N-1.
     */
    int stickerSlot = 1;
    int activeFlag;
    int textColor;
    /**
     * Last shadow colour chosen from a swatch or the picker. The dismiss handler reads it only
     * when shadowColorIndex is 7, and the shadow seek bars pass it to the preview.
     */
    int shadowColor = Color.WHITE;
    /**
     * Index into patternResources. The value 25 is the last entry, R.drawable.color_64, which is
     * used at start and again on Reset.
     */
    int patternIndex = 25;
    Button crossButton;
    RelativeLayout menuBar;
    String userText;
    int selectedCategory;
    PopupWindow popupWindow;
    Button openPopUpButton;
    Button alertBoxButton;
    Button normalButton;
    Button boldButton;
    Button italicButton;
    Button boldItalicButton;
    TextView previewText;
    TextView removeCanvasView;
    LinearLayout removeStickersLayout;
    View popupView;
    int colorIndex = 1;
    Button yesButton;
    Button noButton;
    RelativeLayout canvasLayout;
    /**
     * Set to 1 when the text dialog is opened from the popup. The dismiss handler then uses
     * userText instead of the sample text.
     */
    int useTypedText;
    Typeface currentTypeface;
    protected MotionView motionView;
    private RotationDetector rotateDetector;
    private PanDetector panDetector;
    private EditableSticker inEditView;
    Button rateButton;
    Intent rateIntent;
    /**
     * Set to 1 only by a successful saveImage. shareImage refuses to share until then, because
     * savedFile is empty before that.
     */
    int imageSaved;
    String maskNames[] = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            ""};
    Button backFlipButton;
    Button backColorButton;
    Button frontFlipButton;
    /**
     * Blur radius shared by the blur slider and the back-flip handler. It starts at 1 and takes
     * the slider's integer progress when a drag ends.
     */
    float blurValue = 1.0F;
    StickerGridAdapter stickerAdapter;
    Integer[] backgroundResIds = new Integer[]{};
    GridView stickerGrid;
    int spareCounter = 1;
    String spareNames[] = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    String extraNames[] = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", ""};
    int activeToolMode = 1;
    /**
     * Set to 3 for the intent photo, to 2 after the camera or gallery button, and to 1 after a
     * list background or colour is chosen. The blur and flip buttons read it to decide whether
     * blurring is offered and whether the back-flip button appears.
     */
    int backgroundSource;
    int initFlag;
    private ScaleGestureDetector scaleDetector;
    private ArrayList<View> stickerViews;
    private StickerView currentSticker;
    /**
     * Screen point where the ImageView sticker's centre is placed. onCreate sets it to the display
     * centre and PanListener moves it.
     */
    private float centerX = 0.0F;
    private float centerY = 0.0F;
    /**
     * Rotation in degrees and scale that onTouch applies. RotateListener and ScaleListener update
     * them, and all ImageView slots share the same values.
     */
    private float rotationAngle = 0.0F;
    private float imageScale = 0.4F;
    /**
     * Intrinsic size of the drawable that onActivityResult loaded last. onTouch uses it to find
     * the scaled image centre; the 10 by 10 defaults apply before any drawable is loaded.
     */
    private int stickerHeight = 10;
    private int stickerWidth = 10;
    private HorizontalListView customList;
    private HorizontalListView backImagesList;
    private HorizontalListView maskingList;
    private HorizontalListView colorsList;
    /**
     * One label per sticker category. A tapped position becomes selectedCategory and the argument
     * to showStickerPicker, so label order must match the category numbers 0 to 10.
     */
    private String categoryNames[] = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
    LinearLayout toolLayout;
    SeekBar blurSeekBar;
    TextView colorView1;
    TextView colorView2;
    TextView colorView3;
    TextView colorView4;
    TextView colorView5;
    TextView colorView6;
    TextView colorView7;
    TextView shadowColorView1;
    TextView shadowColorView2;
    TextView shadowColorView3;
    TextView shadowColorView4;
    TextView shadowColorView5;
    TextView shadowColorView6;
    Button shadowColorPickerButton;
    TextView fontView1;
    TextView fontView2;
    TextView fontView3;
    TextView fontView4;
    TextView fontView5;
    TextView fontView6;
    TextView fontView7;
    TextView fontView8;
    TextView fontView9;
    SeekBar opacitySeekBar;
    int shadowColorIndex;
    /**
     * Shadow offsets taken from seek1 and seek2 as progress minus 50. The preview text and the
     * sticker built on dismiss both use them, together with shadowRadius and the shadow colour.
     */
    private float shadowOffsetX;
    private int saveFlag;
    private float shadowOffsetY;
    /**
     * Shadow blur radius, set directly from seek3's progress. It starts at 1.5 until the bar is
     * moved.
     */
    private float shadowRadius = 1.5F;
    /**
     * Reused by onCreate and onTouch. onTouch resets it before rebuilding, so transforms do not
     * pile up from one event to the next.
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * Counts openings of the popup's text dialog plus the first dismiss. At 0 no text sticker has
     * been added from the popup yet, and the next dismiss uses the sample text.
     */
    int textCount = 0;
    /**
     * Name arrays for sticker categories 0 to 10. They are filled in the constructor and given to
     * StickerGridAdapter by showStickerPicker for the matching category.
     */
    private String[] stickerSet0;
    private String[] stickerSet9;
    private String[] stickerSet10;
    private String[] stickerSet1;
    private String[] stickerSet2;
    private String[] stickerSet3;
    private String[] stickerSet4;
    private String[] stickerSet5;
    private String[] stickerSet6;
    private String[] stickerSet7;
    private String[] stickerSet8;
    /**
     * Overlay bitmaps for applyPattern, indexed 0 to 25. A mask list position is used directly as
     * the index, so the mask list and this array must stay in the same order.
     */
    Integer[] patternResources = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15
            , R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21, R.drawable.a22, R.drawable.a23, R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.color_64};
    Bitmap originalBitmap;
    /**
     * Static, so all instances share it. mirror switches it between 1 and 2 on each call, which
     * makes consecutive flips alternate.
     */
    static int mirrorState = 1;
    /**
     * Blurred copies made by the back-flip handler, one field per imageSource. They are kept so
     * that the runnable posted one second later can mirror them.
     */
    Bitmap cameraProcessed;
    Bitmap galleryProcessed;
    Bitmap originalProcessed;
    static Bitmap alternateBitmap;
    int spareFlag1;
    int spareFlag2;
    int spareFlag3;
    int spareFlag4;
    int spareFlag5;
    int previewApplied;
    /**
     * A single field for both fonts and styles: 1 to 6 and 11 to 13 are asset fonts, and 7 to 10
     * are bold, italic, bold italic and normal. Whichever was picked last is what the sticker
     * gets.
     */
    int fontChoice;
    Bitmap alternateProcessed;
    File saveDir;
    /**
     * Static, so the last saved name stays readable after this instance finishes. It is combined
     * with saveDir to build savedFile.
     */
    static String savedFileName;
    /**
     * Request code for the gallery pick. onActivityResult compares the incoming request code with
     * it.
     */
    private int pickImageRequest = 1;
    /**
     * Last sticker added through the direct text dialog. Each Ok replaces this reference, while
     * the earlier stickers stay on the canvas.
     */
    SnapTextSticker textSticker;
    /**
     * Passed to TextStickerControls.setControlItemsHidden whenever the text controls are hidden:
     * before saving, on reopening the popup, and from removeCanvasView.
     */
    boolean controlItemsHidden = true;

    /**
     * Alternates on each call. With mirrorState 1 it returns src flipped left to right and sets
     * the state to 2. With state 2 it returns an unflipped copy and sets the state back to 1. Two
     * calls in a row therefore give a flipped image and then a plain one, whatever bitmap is
     * passed. A state other than 1 or 2 returns null.
     */
    public static Bitmap mirror(Bitmap src) {

        Bitmap flipped = null;

        Matrix m = new Matrix();

        if (mirrorState == 1) {//horizontal
            mirrorState = 2;
            // preScale(-1, 1) negates x only. createBitmap applies the matrix with filtering and
            // places the result so that it still starts at 0,0.
            m.preScale(-1, 1);

            flipped = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), m, true);

        } else if (mirrorState == 2) {
            mirrorState = 1;
            m.preScale(1, 1);

            flipped = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), m, true);

        }

        return flipped;
    }

    // Draws a copy of the bitmap and blurs it with the given radius.
    @SuppressLint("NewApi")
    private Bitmap blurBitmap(Bitmap input, float radius) {
        // The ARGB_8888 copy keeps alpha and gives BlurUtils its own bitmap instead of the source,
        // so the source stays unblurred for later blurs.
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(input, 0.0F, 0.0F, paint);
        // radius is truncated to int before blurring, so a value of 3.9 blurs with radius 3.
        return BlurUtils.blur(output, (int) radius, true);
    }


    /**
     * Runs before onCreate, so only plain data is set here: the default slot, the flags and the
     * eleven category name arrays that showStickerPicker uses.
     */
    public MainActivity1() {
        this.stickerSlot = 1;


        this.stickerSet0 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        this.stickerSet9 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        this.stickerSet10 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", ""};
        this.stickerSet1 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", ""};
        this.stickerSet2 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", ""};
        this.stickerSet3 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        this.stickerSet4 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", ""};
        this.stickerSet5 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", ""};
        this.stickerSet6 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                ""};
        this.stickerSet7 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        this.stickerSet8 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""};
        this.activeFlag = 0;

        this.spareFlag1 = 1;
        this.spareFlag2 = 1;
        this.spareFlag3 = 1;
        this.spareFlag4 = 1;
        this.spareFlag5 = 1;
        this.fontChoice = 0;
        this.previewApplied = 0;
        this.useTypedText = 0;

    }

    /**
     * Keeps at most one sticker in edit mode. The previous currentSticker and inEditView, if set,
     * lose edit mode first, then the given sticker gains it. The argument must not be null, since
     * setInEdit is called on it.
     */
    private void setCurrentSticker(StickerView sticker) {
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        if (this.inEditView != null) {
            this.inEditView.setInEdit(false);
        }
        this.currentSticker = sticker;
        this.currentSticker.setInEdit(true);
    }

    /**
     * Creates a StickerView for grid position index in the current category and registers
     * callbacks for remove, select and raise. It then adds the view full size to canvasLayout and
     * to stickerViews, and makes it the edited sticker. The id table comes from stickerAdapter,
     * which showStickerPicker built for the same category, so index is a position in that grid.
     */
    private void addSticker(int index) {
        final StickerView sticker = new StickerView(this);
        // selectedCategory is set by the category strip just before showStickerPicker. A value
        // outside 0 to 10 leaves currentStickerIds as the previous category's table.
        if (this.selectedCategory == 0) {
            this.currentStickerIds = this.stickerAdapter.category0Ids;
        }

        if (this.selectedCategory == 1) {
            this.currentStickerIds = this.stickerAdapter.category1Ids;
        }

        if (this.selectedCategory == 2) {
            this.currentStickerIds = this.stickerAdapter.category2Ids;
        }

        if (this.selectedCategory == 3) {
            this.currentStickerIds = this.stickerAdapter.category3Ids;
        }

        if (this.selectedCategory == 4) {
            this.currentStickerIds = this.stickerAdapter.category4Ids;
        }

        if (this.selectedCategory == 5) {
            this.currentStickerIds = this.stickerAdapter.category5Ids;
        }

        if (this.selectedCategory == 6) {
            this.currentStickerIds = this.stickerAdapter.category6Ids;
        }

        if (this.selectedCategory == 7) {
            this.currentStickerIds = this.stickerAdapter.category7Ids;
        }

        if (this.selectedCategory == 8) {
            this.currentStickerIds = this.stickerAdapter.category8Ids;
        }

        if (this.selectedCategory == 9) {
            this.currentStickerIds = this.stickerAdapter.category9Ids;
        }

        if (this.selectedCategory == 10) {
            this.currentStickerIds = this.stickerAdapter.category10Ids;
        }


        sticker.setImageResource(this.currentStickerIds[index]);
        // Marks that currentSticker is now set. saveImage and the background click rely on this
        // before touching currentSticker.
        this.stickerAdded = 1;
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                // Drops the sticker from both the tracking list and the layout.
                MainActivity1.this.stickerViews.remove(sticker);
                MainActivity1.this.canvasLayout.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView sticker) {
                if (MainActivity1.this.inEditView != null) {
                    MainActivity1.this.inEditView.setInEdit(false);
                }
                MainActivity1.this.currentSticker.setInEdit(false);
                MainActivity1.this.currentSticker = sticker;
                MainActivity1.this.currentSticker.setInEdit(true);
            }

            @Override
            public void onRaise(StickerView sticker) {
                // A sticker that is already last in stickerViews is left where it is.
                int p = MainActivity1.this.stickerViews.indexOf(sticker);
                if (p != MainActivity1.this.stickerViews.size() - 1) {
                    MainActivity1.this.stickerViews.add(MainActivity1.this.stickerViews.size(), MainActivity1.this.stickerViews.remove(p));
                }
            }
        });

        // Each StickerView covers the whole canvas and handles its own hit testing.
        this.canvasLayout.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(sticker);
        setCurrentSticker(sticker);
    }


    /**
     * Built once in onCreate and set on blurSeekBar. The listener reacts only when a drag ends.
     */
    private SeekBar.OnSeekBarChangeListener createBlurListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's progress becomes the blur radius, which blurBitmap truncates to
                // an int. The blur is applied only when the drag ends, not on every progress
                // change.
                MainActivity1.this.blurValue = MainActivity1.this.blurSeekBar.getProgress();
                // Each branch follows the same timeline. The spinner shows at once, the background
                // is replaced after one second with a fresh blur of the unblurred source, and the
                // spinner closes after two seconds. The runnables run in order on the main thread,
                // so the close waits for the blur if the blur takes longer. Because each blur
                // starts from the source, moving the slider down lowers the blur instead of
                // stacking it, and any mirrored image shown before is replaced.
                if (MainActivity1.this.imageSource == 1) {
                    MainActivity1.this.createLoadingDialog(5);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.this.blurBitmap(MainActivity1.this.cameraBitmap, MainActivity1.this.blurValue));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);
                } else if (MainActivity1.this.imageSource == 2) {
                    MainActivity1.this.createLoadingDialog(5);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.this.blurBitmap(MainActivity1.this.galleryBitmap, MainActivity1.this.blurValue));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);
                } else if (MainActivity1.this.imageSource == 3) {
                    MainActivity1.this.createLoadingDialog(5);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.this.blurBitmap(MainActivity1.this.originalBitmap, MainActivity1.this.blurValue));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);
                } else if (MainActivity1.this.imageSource == 4) {
                    MainActivity1.this.createLoadingDialog(5);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.this.blurBitmap(MainActivity1.alternateBitmap, MainActivity1.this.blurValue));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);
                }
            }
        };
    }

    /**
     * Opens the picker starting from -1, the int for opaque white, and returns at once with the
     * current selectedColorIndex. The chosen colour arrives later in the callback, which updates
     * the preview shadow and shadowColor. The callers here ignore the return value.
     */
    private int pickShadowColor() {
        new ColorPickerDialog(this, -1, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(int color) {
                MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, color);
                MainActivity1.this.shadowColor = color;
            }
        }).show();
        return this.selectedColorIndex;
    }

    /**
     * Same pattern for the text colour. The picked value is kept in textColor, which the dismiss
     * handler uses when selectedColorIndex is 7.
     */
    private int pickTextColor() {
        new ColorPickerDialog(this, -1, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(int color) {
                MainActivity1.this.previewText.setTextColor(color);
                MainActivity1.this.textColor = color;
            }
        }).show();
        return this.selectedColorIndex;
    }

    /**
     * Builds the dialog for showDialog(0). Its EditText gets id 0 so that onPrepareDialog can find
     * and clear it before each showing. Accepted text goes to userText and to the preview.
     */
    private Dialog createTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Hello User");
        builder.setMessage("Enter Text:");
        final EditText input = new EditText(this);
        input.setId(0);
        builder.setView(input);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                String typedText = input.getText().toString();
                // Exactly 20 characters is accepted; 21 or more shows the toast and leaves the
                // preview and userText unchanged.
                if (typedText.length() > 20) {
                    Toast.makeText(MainActivity1.this, "Maximum 20 letters", Toast.LENGTH_LONG).show();
                } else {
                    MainActivity1.this.userText = typedText;
                    Log.d("DialogActivity", "User name: " + MainActivity1.this.userText);
                    MainActivity1.this.previewText.setText(MainActivity1.this.userText);
                    // The preview is reset to white, but selectedColorIndex and textColor keep
                    // their old values. The sticker built on dismiss therefore still uses the
                    // earlier swatch choice.
                    MainActivity1.this.previewText.setTextColor(Color.WHITE);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }

    /**
     * Dialog for showDialog(1). On Ok it adds a SnapTextSticker with the typed text straight onto
     * canvasLayout. It has no length limit, and an empty entry still adds a sticker with empty
     * text. It also overwrites userText, which the popup's dismiss reads when useTypedText is 1.
     */
    private Dialog createStickerTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Hello User");
        builder.setMessage("Enter Text:");
        final EditText input = new EditText(this);
        input.setId(0);
        builder.setView(input);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                MainActivity1.this.userText = input.getText().toString();
                MainActivity1.this.textSticker = new SnapTextSticker(MainActivity1.this);
                MainActivity1.this.textSticker.setText(MainActivity1.this.userText);
                // addView without layout params gives the sticker RelativeLayout's default
                // wrap-content size, unlike the full-size views that addSticker adds.
                MainActivity1.this.canvasLayout.addView(MainActivity1.this.textSticker);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        return builder.create();
    }

    /**
     * Posts the reset through motionView to the UI queue instead of calling it at once.
     * crossStickButton uses this.
     */
    private void resetMotionView() {
        this.motionView.post(new Runnable() {
            @Override
            public void run() {
                MainActivity1.this.motionView.reset();
            }
        });
    }


    private ProgressDialog progressDialog;


    /**
     * Returns the new dialog for id 5 and null for id 3 or any other id. Id 3 dismisses
     * progressDialog, so it has to follow an id-5 call; each caller here posts id 3 two seconds
     * after calling id 5.
     */
    protected Dialog createLoadingDialog(int id) {
        ProgressDialog dialog = null;
        switch (id) {
            case 3: {
                this.progressDialog.dismiss();
                break;
            }
            case 5: {
                // A dialog still showing from an earlier id-5 is closed before it is replaced.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setMessage("Loading...");
                this.progressDialog.setIndeterminate(false);
                // Taps outside do not close the spinner. The back key can still cancel it, since
                // setCancelable is not called.
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.show();
                dialog = this.progressDialog;
                break;
            }

        }

        return dialog;
    }

    /**
     * Captures canvasLayout through its drawing cache and writes it as a PNG in a Jewellery folder
     * on external storage. Editing handles are hidden first so they are not captured: the text
     * controls when a text sticker exists, and the edit state of the current StickerView. The
     * media scanner is told about the file, then this activity finishes and MyWork opens.
     */
    public void saveImage() {
        // textAddedState becomes 1 when the popup's dismiss adds a text sticker.
        if (this.textAddedState == 1) {
            TextStickerControls.setControlItemsHidden(this.controlItemsHidden);
        }

        if (this.stickerAdded == 1) {
            this.currentSticker.setInEdit(false);
        }
        this.canvasLayout.setDrawingCacheEnabled(true);
        // The timestamp in milliseconds builds the name. For example, a value of 123456 gives
        // image123456.png, and two saves within the same millisecond would write to the same file.
        Calendar now = Calendar.getInstance();
        // getDrawingCache can return null, for example when the layout has not been measured. That
        // would throw inside the try block, which reports the failure and shows the controls again.
        Bitmap bitmap = this.canvasLayout.getDrawingCache();


        try {
            this.saveDir = new File(Environment.getExternalStorageDirectory() + "/Jewellery");
            // The toast appears only on the call that creates the folder. If the folder cannot be
            // made, opening the stream below throws and the catch block reports the failure.
            if (!this.saveDir.exists()) {
                this.saveDir.mkdirs();
                Toast.makeText(this, "Saving in Jewellery", Toast.LENGTH_LONG).show();
            }
            savedFileName = "image" + now.getTimeInMillis() + ".png";


            // Kept in a field so that shareImage can attach this same file.
            this.savedFile = new File(this.saveDir.getAbsolutePath() + "/" + savedFileName);
            Log.e("path...", "" + this.savedFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(this.savedFile);
            // The bytes are written in the PNG format that the file name gives, so the quality
            // value is not used.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            // Scanning registers the new file with the media store so that gallery apps can list
            // it. The callback only logs the path and the resulting uri.
            MediaScannerConnection.scanFile(MainActivity1.this, new String[]{savedFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });


            Toast.makeText(this, "Photo Saved", Toast.LENGTH_LONG).show();


            // Restores the text controls that were hidden at the start. The catch block does the
            // same on failure.
            if (this.textAddedState == 1) {
                TextStickerControls.showControlItems();
            }

            // imageSaved lets shareImage attach savedFile from now on.
            this.imageSaved = 1;
            this.saveFlag = 1;
            // The cache is turned off again, so later drawing of canvasLayout does not keep a
            // cached bitmap.
            this.canvasLayout.setDrawingCacheEnabled(false);

            // The activity finishes before MyWork starts. A popup still set is dismissed first.
            finish();
            startActivity(new Intent(this, MyWork.class));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Photo not saved", Toast.LENGTH_LONG).show();
            if (this.textAddedState == 1) {
                TextStickerControls.showControlItems();
            }
            this.canvasLayout.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Blends originalBitmap with pattern number patternIndex and shows the result in imageView.
     * The photo is first scaled to the pattern's exact size without keeping its aspect ratio. The
     * result has the pattern's dimensions, and CENTER_CROP then fits it to the view.
     */
    public void applyPattern(ImageView imageView, int patternIndex, int colorIndex) {
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), this.patternResources[patternIndex]);
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        // The scaled copy replaces originalBitmap. When patterns differ in size, each switch
        // rescales the previous copy rather than the decoded photo, which is why Reset puts
        // resetBitmap back first.
        this.originalBitmap = Bitmap.createScaledBitmap(this.originalBitmap, overlay.getWidth(), overlay.getHeight(), true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For opaque pixels, DARKEN keeps the smaller value of each colour channel. For example, a
        // pattern pixel of (200, 50, 50) over a photo pixel of (100, 100, 100) gives (100, 50,
        // 50). Light parts of the pattern let the photo show and dark parts mark it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        // The photo is drawn first with no paint, so it becomes the destination that the overlay
        // darkens.
        canvas.drawBitmap(this.originalBitmap, 0.0F, 0.0F, null);
        canvas.drawBitmap(overlay, 0.0F, 0.0F, paint);
        paint.setXfermode(null);
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    File savedFile;

    /**
     * Needs a save in this session, because imageSaved is set only by saveImage, which also fills
     * savedFile. The file is offered through a file uri in a SEND chooser.
     */
    public void shareImage() {

        if (this.imageSaved == 1) {
            this.shareIntent = new Intent("android.intent.action.SEND");
            this.shareIntent.setType("image/*");
            this.shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(this.savedFile));
            startActivity(Intent.createChooser(this.shareIntent, "Share Image"));
        } else {
            Toast.makeText(this, "Save Image First", Toast.LENGTH_LONG).show();
        }


    }


    /**
     * Shows a full-screen grid of one category's stickers. Tapping a cell adds that sticker
     * through addSticker and closes the grid. item must be 0 to 10; any other value keeps
     * whichever stickerAdapter was built last.
     */
    public void showStickerPicker(int item) {

        final Dialog dialog1 = new Dialog(this);
        // The MATCH_PARENT sizes below make the picker fill the screen.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.stickers_xml1);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
        params1.copyFrom(dialog1.getWindow().getAttributes());
        params1.width = WindowManager.LayoutParams.MATCH_PARENT;
        params1.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog1.getWindow().setAttributes(params1);

        this.stickerGrid = (GridView) dialog1.findViewById(R.id.gridView1);

        if (item == 0) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet0, item);
        }

        if (item == 1) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet1, item);
        }

        if (item == 2) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet2, item);
        }

        if (item == 3) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet3, item);
        }

        if (item == 4) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet4, item);
        }

        if (item == 5) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet5, item);
        }

        if (item == 6) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet6, item);
        }

        if (item == 7) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet7, item);
        }

        if (item == 8) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet8, item);
        }

        if (item == 9) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet9, item);
        }

        if (item == 10) {
            this.stickerAdapter = new StickerGridAdapter(this, this.stickerSet10, item);
        }


        // addSticker later reads the id table from this same stickerAdapter, so the grid and the
        // ids belong to one category.
        this.stickerGrid.setAdapter(this.stickerAdapter);

        this.stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                MainActivity1.this.addSticker(position);

                dialog1.dismiss();
            }
        });

        dialog1.show();
    }


    /**
     * Shown on back press instead of leaving. Yes finishes through the overridden finish. Rate
     * opens this package's store page with a VIEW intent and leaves the dialog up. No closes the
     * dialog.
     */
    public void showExitDialog() {
        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.exit_dilog_saving);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        this.yesButton = (Button) dialog2.findViewById(R.id.yes);
        this.rateButton = (Button) dialog2.findViewById(R.id.rate);
        this.noButton = (Button) dialog2.findViewById(R.id.no);

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.finish();
            }
        });

        // The store address is built from getPackageName(), so it follows the installed package
        // id.
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.rateIntent = new Intent("android.intent.action.VIEW");
                MainActivity1.this.rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity1.this.getPackageName()));
                MainActivity1.this.startActivity(MainActivity1.this.rateIntent);
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        dialog2.show();
    }

    /**
     * A popup that still exists is dismissed and its field cleared, then the activity finishes.
     */
    @Override
    public void finish() {
        if (this.popupWindow != null) {
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            this.popupWindow = null;
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int stickerIndex;

        // Request code 1111 carries a sticker index as a string in "param_result". Code 20 is the
        // camera capture, and pickImageRequest (1) is the gallery pick. Cancelled results change
        // nothing.
        if (requestCode != 1111) {
            // Sets imageSource to 1 so that the blur slider and back flip start from the camera
            // bitmap.
            if (20 == requestCode) {
                if (resultCode == RESULT_OK) {
                    this.imageSource = 1;
                    // The camera intent sent from onCreate carries no output uri, so the picture
                    // comes back as a small bitmap in the data extra, and that bitmap becomes the
                    // background.
                    this.cameraBitmap = (Bitmap) data.getExtras().get("data");
                    this.backgroundImage.setImageBitmap(this.cameraBitmap);
                    this.backgroundImage.setVisibility(View.VISIBLE);
                    // The canvas background becomes a fixed solid colour, replacing any resource
                    // that backImagesList set earlier.
                    this.canvasLayout.setBackgroundColor(Color.parseColor("#2e2d2d"));
                }
            } else if (requestCode == this.pickImageRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
                this.imageSource = 2;
                Uri uri = data.getData();
                this.imageUri = uri;
                // The _data column holds a file path. The image is decoded from that path rather
                // than through the content uri, so the query result has to contain that column.
                String[] filePathColumn = new String[]{"_data"};
                Cursor cursor = getContentResolver().query(this.imageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();
                this.galleryBitmap = BitmapFactory.decodeFile(picturePath);
                this.backgroundImage.setImageBitmap(this.galleryBitmap);
                this.backgroundImage.setVisibility(View.VISIBLE);
                this.canvasLayout.setBackgroundColor(Color.parseColor("#2e2d2d"));
            }
        } else if (resultCode == RESULT_OK) {
            // param_result must hold a decimal string, because Integer.parseInt throws on anything
            // else. The number indexes currentStickerIds.
            stickerIndex = Integer.parseInt(data.getExtras().getString("param_result"));
            this.crossButton.setVisibility(View.VISIBLE);

            // The slots are filled in order. For example, with stickerSlot 3, stickerView3 is
            // shown with the chosen image and the slot moves to 4.
            if(this.stickerSlot==1){

                this.stickerSlot=2;

                this.stickerView1.setVisibility(View.VISIBLE);


                this.stickerView1.setImageResource(this.currentStickerIds[stickerIndex]);

                Toast.makeText(this,"First Ghost",Toast.LENGTH_LONG).show();

                // The drawable's intrinsic size feeds onTouch's centring. Because the fields are
                // shared, the last sticker loaded sets the offsets for all slots.
                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();

            }
            else if(this.stickerSlot==2){
                this.stickerSlot=3;

                this.stickerView2.setVisibility(View.VISIBLE);

                this.stickerView2.setOnTouchListener(this);
                this.stickerView2.setImageResource(this.currentStickerIds[stickerIndex]);


                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }

            else if(this.stickerSlot==3){

                this.stickerSlot=4;

                this.stickerView3.setVisibility(View.VISIBLE);

                this.stickerView3.setOnTouchListener(this);
                this.stickerView3.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }

            else if(this.stickerSlot==4){
                this.stickerSlot=5;

                this.stickerView4.setVisibility(View.VISIBLE);

                this.stickerView4.setOnTouchListener(this);
                this.stickerView4.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }
            else if(this.stickerSlot==5){
                this.stickerSlot=6;

                this.stickerView5.setVisibility(View.VISIBLE);

                this.stickerView5.setOnTouchListener(this);
                this.stickerView5.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }
            else if(this.stickerSlot==6){
                this.stickerSlot=7;

                this.stickerView6.setVisibility(View.VISIBLE);

                this.stickerView6.setOnTouchListener(this);
                this.stickerView6.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }
            else if(this.stickerSlot==7){
                this.stickerSlot=8;

                this.stickerView7.setVisibility(View.VISIBLE);

                this.stickerView7.setOnTouchListener(this);
                this.stickerView7.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }
            else if(this.stickerSlot==8){
                this.stickerSlot=9;

                this.stickerView8.setVisibility(View.VISIBLE);

                this.stickerView8.setOnTouchListener(this);
                this.stickerView8.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }
            else if(this.stickerSlot==9){
                this.stickerSlot=10;

                this.stickerView9.setVisibility(View.VISIBLE);

                this.stickerView9.setOnTouchListener(this);
                this.stickerView9.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }
            else if(this.stickerSlot==10){
                this.stickerSlot=11;

                this.stickerView10.setVisibility(View.VISIBLE);

                this.stickerView10.setOnTouchListener(this);
                this.stickerView10.setImageResource(this.currentStickerIds[stickerIndex]);

                this.stickerDrawable = getResources().getDrawable(this.currentStickerIds[stickerIndex]);
                this.stickerHeight = this.stickerDrawable.getIntrinsicHeight();
                this.stickerWidth = this.stickerDrawable.getIntrinsicWidth();
            }else if(this.stickerSlot==11){
                Toast.makeText(this,"Maximum 10 Stickers", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {
        // Back opens the exit dialog; leaving happens through its Yes button.
        showExitDialog();
    }


    /**
     * Finds the views, hides the slot stickers, decodes the photo whose path arrives in the name
     * extra, applies the default pattern and registers the handlers. The popup's inner handlers
     * are created later, each time openPopUpButton is tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_one);


        MainActivity1.rootView = getWindow().getDecorView().getRootView();


        com.TelraTec.jewelleryphotoeditor.helpers.RootViewHelper.attach(getApplicationContext(),rootView);

        com.TelraTec.jewelleryphotoeditor.helpers.StartupHelper.init(getApplicationContext());


        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setVisibility(View.VISIBLE);

        this.stickerViews = new ArrayList<>();

        Display display = getWindowManager().getDefaultDisplay();
        // Half the display size in pixels gives the starting centre for ImageView stickers. A 1080
        // by 1920 display gives (540, 960).
        this.centerX = display.getWidth() / 2.0F;

        this.centerY = display.getHeight() / 2.0F;

        this.stickerView1 = (ImageView) findViewById(R.id.jangoo2);

        this.stickerView2 = (ImageView) findViewById(R.id.jangoo3);

        this.stickerView3 = (ImageView) findViewById(R.id.jangoo4);

        this.stickerView4 = (ImageView) findViewById(R.id.jangoo5);

        this.stickerView5 = (ImageView) findViewById(R.id.jangoo6);

        this.stickerView6 = (ImageView) findViewById(R.id.jangoo7);

        this.stickerView7 = (ImageView) findViewById(R.id.jangoo8);

        this.stickerView8 = (ImageView) findViewById(R.id.jangoo9);

        this.stickerView9 = (ImageView) findViewById(R.id.jangoo10);

        this.stickerView10 = (ImageView) findViewById(R.id.jangoo11);

        this.resetButton = (Button) findViewById(R.id.Reset);


        this.backgroundImage = (ImageView) findViewById(R.id.backgroundImage);

        this.opacitySeekBar = (SeekBar) findViewById(R.id.opacity);

        this.motionView = (MotionView) findViewById(R.id.main_motion_view);

        this.stickerView1.setVisibility(View.GONE);
        this.stickerView2.setVisibility(View.GONE);
        this.stickerView3.setVisibility(View.GONE);
        this.stickerView4.setVisibility(View.GONE);
        this.stickerView5.setVisibility(View.GONE);
        this.stickerView6.setVisibility(View.GONE);
        this.stickerView7.setVisibility(View.GONE);
        this.stickerView8.setVisibility(View.GONE);
        this.stickerView9.setVisibility(View.GONE);
        this.opacitySeekBar.setVisibility(View.GONE);

        this.saveButton = (Button) findViewById(R.id.Save);
        this.shareButton = (Button) findViewById(R.id.ShareImage);

        this.crossButton = (Button) findViewById(R.id.cross);


        // canvasLayout is the parent of the StickerViews and text stickers, and it is also the
        // view that saveImage captures.
        this.canvasLayout = (RelativeLayout) findViewById(R.id.Convas);
        this.removeCanvasView = (TextView) findViewById(R.id.removeCanvas);
        this.menuBar = (RelativeLayout) findViewById(R.id.menuBar);


        // Only slot 1 gets the touch listener now; each later slot gets it when onActivityResult
        // fills it.
        this.stickerView1.setOnTouchListener(this);

        // Toggles the text controls. State 1 hides them and moves to 2; state 2 shows them and
        // moves back to 1. The state stays 0 until a text sticker is added from the popup, so taps
        // before that do nothing.
        this.removeCanvasView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity1.this.removeCanvasState == 1) {
                    MainActivity1.this.removeCanvasState = 2;

                    TextStickerControls.setControlItemsHidden(MainActivity1.this.controlItemsHidden);
                } else if (MainActivity1.this.removeCanvasState == 2) {
                    MainActivity1.this.removeCanvasState = 1;

                    TextStickerControls.showControlItems();
                }
            }
        });

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.saveImage();
            }
        });




        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.shareImage();
            }
        });
        // Restores the decoded photo and the last pattern entry, then blends again. This replaces
        // any blurred, flipped, camera or gallery image shown in backgroundImage, while
        // imageSource keeps its value.
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.patternIndex = 25;
                MainActivity1.this.originalBitmap = MainActivity1.resetBitmap;
                MainActivity1.this.applyPattern(MainActivity1.this.backgroundImage, MainActivity1.this.patternIndex, MainActivity1.this.colorIndex);
            }
        });
        // A tap on the background takes the current StickerView out of edit mode. stickerAdded is
        // checked first because currentSticker is null until a sticker has been added.
        this.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity1.this.stickerAdded == 1) {
                    MainActivity1.this.currentSticker.setInEdit(false);
                }
            }
        });
        // Hides the most recently filled slot and steps stickerSlot back. At slot 2 it hides
        // stickerView1 and the cross button itself; at slot 1 it does nothing. The image and alpha
        // stay on the hidden view until the slot is filled again.
        this.crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(MainActivity1.this.stickerSlot==11){
                    MainActivity1.this.stickerSlot=10;

                    MainActivity1.this.stickerView10.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==10){
                    MainActivity1.this.stickerSlot=9;

                    MainActivity1.this.stickerView9.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==9){
                    MainActivity1.this.stickerSlot=8;

                    MainActivity1.this.stickerView8.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==8){
                    MainActivity1.this.stickerSlot=7;

                    MainActivity1.this.stickerView7.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==7){
                    MainActivity1.this.stickerSlot=6;

                    MainActivity1.this.stickerView6.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==6){
                    MainActivity1.this.stickerSlot=5;

                    MainActivity1.this.stickerView5.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==5){
                    MainActivity1.this.stickerSlot=4;

                    MainActivity1.this.stickerView4.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==4){
                    MainActivity1.this.stickerSlot=3;

                    MainActivity1.this.stickerView3.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==3){
                    MainActivity1.this.stickerSlot=2;

                    MainActivity1.this.stickerView2.setVisibility(View.GONE);
                }else if(MainActivity1.this.stickerSlot==2){
                    MainActivity1.this.crossButton.setVisibility(View.INVISIBLE);
                    MainActivity1.this.stickerSlot=1;

                    MainActivity1.this.stickerView1.setVisibility(View.GONE);

                }

            }
        });

        this.imageSource = 3;
        this.backgroundSource = 3;
        this.initFlag = 1;
        // The name extra must be a readable image path. decodeFile returns null otherwise, and
        // applyPattern then throws when it tries to scale it.
        this.originalBitmap = BitmapFactory.decodeFile((String) getIntent().getExtras().get("name"));
        // resetBitmap keeps this decode for Reset, because applyPattern replaces originalBitmap.
        resetBitmap = this.originalBitmap;

        this.activeFlag = 1;

        applyPattern(this.backgroundImage, this.patternIndex, this.colorIndex);

        Toast.makeText(this, "Double Tap To Zoom, Drag To Adjust Image", Toast.LENGTH_SHORT).show();

        // Sets the view alpha of the slot filled last, which is stickerSlot minus 1, to progress
        // over 255; progress 128 gives about 0.50. With stickerSlot 1 or 11 no branch matches, so
        // nothing changes. This view alpha is separate from the image alpha set in onTouch, and
        // the two combine.
        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (MainActivity1.this.stickerSlot == 2) {
                    MainActivity1.this.stickerView1.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 3) {
                    MainActivity1.this.stickerView2.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 4) {
                    MainActivity1.this.stickerView3.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 5) {
                    MainActivity1.this.stickerView4.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 6) {
                    MainActivity1.this.stickerView5.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 7) {
                    MainActivity1.this.stickerView6.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 8) {
                    MainActivity1.this.stickerView7.setAlpha(progress / 255.0f);
                } else if (MainActivity1.this.stickerSlot == 9) {
                    MainActivity1.this.stickerView8.setAlpha(progress / 255.0f);
                } else if(MainActivity1.this.stickerSlot == 10){
                    MainActivity1.this.stickerView9.setAlpha(progress / 255.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.customList = (HorizontalListView) findViewById(R.id.hlvCustomList);
        this.backImagesList = (HorizontalListView) findViewById(R.id.backImagesArray);
        this.maskingList = (HorizontalListView) findViewById(R.id.masking);
        this.colorsList = (HorizontalListView) findViewById(R.id.colors);
        // The adapters receive categoryNames and maskNames. Mask positions also serve as pattern
        // indices in applyPattern.
        CategoryListAdapter customAdapter = new CategoryListAdapter(this, this.categoryNames);
        MaskListAdapter maskAdapter = new MaskListAdapter(this, this.maskNames);
        this.customList.setAdapter(customAdapter);
        this.maskingList.setAdapter(maskAdapter);
        // Switches to a resource background. The photo view is hidden, and backgroundSource 1
        // makes the blur button refuse and the flip button hide the back flip.
        this.backImagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                MainActivity1.this.backgroundSource = 1;
                MainActivity1.this.backgroundImage.setVisibility(View.GONE);
                MainActivity1.this.canvasLayout.setBackgroundResource(MainActivity1.this.backgroundResIds[position]);
            }
        });
        // Also marks backgroundSource 1, then blends the current pattern again. The photo stays
        // visible, but blur is no longer offered.
        this.colorsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                MainActivity1.this.backgroundSource = 1;
                MainActivity1.this.colorIndex = position;
                MainActivity1.this.applyPattern(MainActivity1.this.backgroundImage, MainActivity1.this.patternIndex, MainActivity1.this.colorIndex);
            }
        });
        // The tapped position becomes patternIndex. It must lie in 0 to 25, or the lookup in
        // applyPattern throws.
        this.maskingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MainActivity1.this.patternIndex = position;
                MainActivity1.this.applyPattern(MainActivity1.this.backgroundImage, MainActivity1.this.patternIndex, MainActivity1.this.colorIndex);
            }
        });
        // selectedCategory must be set before showStickerPicker, because addSticker reads it when
        // a grid cell is tapped.
        this.customList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                MainActivity1.this.selectedCategory = position;
                MainActivity1.this.showStickerPicker(position);
            }
        });
        final Button backGalleryButton = (Button) findViewById(R.id.backGallary);
        final Button backCameraButton = (Button) findViewById(R.id.backCamera);
        final Button backColorButton = (Button) findViewById(R.id.backDilogColor);
        Button backGroundButton = (Button) findViewById(R.id.backGround);
        Button pixelEffectButton = (Button) findViewById(R.id.pixelEffect);
        Button blurButton = (Button) findViewById(R.id.Blur);
        Button stickersButton = (Button) findViewById(R.id.Stickers);

        final Button frontFlipButton = (Button) findViewById(R.id.frontFlip);
        final Button backFlipButton = (Button) findViewById(R.id.backFlip);
        final Button crossStickButton = (Button) findViewById(R.id.crossStick);
        this.removeStickersLayout = (LinearLayout) findViewById(R.id.RemoveStickers);
        Button flipButton = (Button) findViewById(R.id.Flip);
        Button rotateRightButton = (Button) findViewById(R.id.RotateRight);
        Button rotateLeftButton = (Button) findViewById(R.id.RotateLeft);
        final Button rotateBackButton = (Button) findViewById(R.id.RotateBack);
        final Button cropButton = (Button) findViewById(R.id.Crop);
        final LinearLayout backGroundLayout = (LinearLayout) findViewById(R.id.backGroundImageSelection);
        this.blurSeekBar = (SeekBar) findViewById(R.id.blur_radius);
        this.colorsList.setVisibility(View.GONE);
        this.removeStickersLayout.setVisibility(View.GONE);
        // The result arrives in onActivityResult under pickImageRequest, which is 1.
        backGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity1.this.backgroundSource = 2;
                MainActivity1.this.backImagesList.setVisibility(View.GONE);
                MainActivity1.this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), MainActivity1.this.pickImageRequest);
            }
        });
        crossStickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.resetMotionView();

            }
        });



        // The result arrives under request code 20, with the bitmap in the data extra.
        backCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity1.this.backgroundSource = 2;
                MainActivity1.this.backImagesList.setVisibility(View.GONE);
                MainActivity1.this.colorsList.setVisibility(View.GONE);
                MainActivity1.this.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 20);
            }
        });

        // Replaces the three background-source buttons with the colour list.
        backColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity1.this.backImagesList.setVisibility(View.GONE);
                MainActivity1.this.colorsList.setVisibility(View.VISIBLE);
                backCameraButton.setVisibility(View.GONE);
                backGalleryButton.setVisibility(View.GONE);
                backColorButton.setVisibility(View.GONE);
            }
        });

        this.blurSeekBar.setOnSeekBarChangeListener(createBlurListener());
        // Shows only the colour list and hides the other tool rows and the background-source
        // buttons.
        backGroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backGroundLayout.setVisibility(View.INVISIBLE);
                backColorButton.setVisibility(View.INVISIBLE);
                backCameraButton.setVisibility(View.INVISIBLE);
                backGalleryButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.colorsList.setVisibility(View.VISIBLE);
                frontFlipButton.setVisibility(View.INVISIBLE);
                backFlipButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.blurSeekBar.setVisibility(View.INVISIBLE);
                MainActivity1.this.maskingList.setVisibility(View.INVISIBLE);
                MainActivity1.this.customList.setVisibility(View.INVISIBLE);


            }
        });

        // Shows the mask list for picking a pattern, hides the other rows and keeps the menu bar
        // visible.
        pixelEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity1.this.activeToolMode = 2;
                backGroundLayout.setVisibility(View.INVISIBLE);
                backColorButton.setVisibility(View.INVISIBLE);
                backCameraButton.setVisibility(View.INVISIBLE);
                backGalleryButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.maskingList.setVisibility(View.VISIBLE);
                MainActivity1.this.colorsList.setVisibility(View.INVISIBLE);
                frontFlipButton.setVisibility(View.INVISIBLE);
                backFlipButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.blurSeekBar.setVisibility(View.INVISIBLE);
                MainActivity1.this.customList.setVisibility(View.INVISIBLE);
                MainActivity1.this.menuBar.setVisibility(View.VISIBLE);
            }
        });
        // These fields are read when a button is clicked, not when the listener is created.
        this.backFlipButton = backFlipButton;
        this.toolLayout = backGroundLayout;
        this.backColorButton = backColorButton;
        this.frontFlipButton = frontFlipButton;
        // Shows the blur slider only for photo backgrounds, sources 2 and 3. Source 1 gets a toast
        // and hides the back-flip button. Source 2 also hides the colour list, while source 3
        // leaves it as it is.
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.activeToolMode = 1;
                if (MainActivity1.this.backgroundSource == 1) {
                    MainActivity1.this.backFlipButton.setVisibility(View.GONE);
                    Toast.makeText(MainActivity1.this, "only Blur Background Images", Toast.LENGTH_SHORT).show();
                } else if (MainActivity1.this.backgroundSource == 2) {
                    MainActivity1.this.toolLayout.setVisibility(View.INVISIBLE);
                    MainActivity1.this.colorsList.setVisibility(View.GONE);
                    MainActivity1.this.backColorButton.setVisibility(View.INVISIBLE);
                    MainActivity1.this.blurSeekBar.setVisibility(View.VISIBLE);
                    MainActivity1.this.customList.setVisibility(View.INVISIBLE);
                    MainActivity1.this.frontFlipButton.setVisibility(View.INVISIBLE);
                    MainActivity1.this.backFlipButton.setVisibility(View.INVISIBLE);
                } else if (MainActivity1.this.backgroundSource == 3) {
                    MainActivity1.this.toolLayout.setVisibility(View.INVISIBLE);
                    MainActivity1.this.backColorButton.setVisibility(View.INVISIBLE);
                    MainActivity1.this.blurSeekBar.setVisibility(View.VISIBLE);
                    MainActivity1.this.customList.setVisibility(View.INVISIBLE);
                    MainActivity1.this.frontFlipButton.setVisibility(View.INVISIBLE);
                    MainActivity1.this.backFlipButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Opens the category strip and hides the other rows. colorsList is set to GONE and then to
        // INVISIBLE, and the later call wins.
        stickersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity1.this.activeToolMode = 1;
                MainActivity1.this.colorsList.setVisibility(View.GONE);
                backGroundLayout.setVisibility(View.INVISIBLE);
                backColorButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.blurSeekBar.setVisibility(View.INVISIBLE);
                MainActivity1.this.customList.setVisibility(View.VISIBLE);
                MainActivity1.this.backImagesList.setVisibility(View.GONE);
                MainActivity1.this.maskingList.setVisibility(View.INVISIBLE);
                MainActivity1.this.backFlipButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.frontFlipButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.colorsList.setVisibility(View.INVISIBLE);
                MainActivity1.this.menuBar.setVisibility(View.VISIBLE);
            }
        });

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back-flip button is hidden for backgroundSource 1. For any other source it
                // is shown next to the front-flip button.
                if (MainActivity1.this.backgroundSource == 1) {
                    MainActivity1.this.backFlipButton.setVisibility(View.GONE);
                } else {
                    MainActivity1.this.backFlipButton.setVisibility(View.VISIBLE);
                }
                MainActivity1.this.activeToolMode = 1;
                MainActivity1.this.colorsList.setVisibility(View.GONE);
                MainActivity1.this.backImagesList.setVisibility(View.GONE);
                MainActivity1.this.toolLayout.setVisibility(View.INVISIBLE);
                MainActivity1.this.backColorButton.setVisibility(View.INVISIBLE);
                MainActivity1.this.blurSeekBar.setVisibility(View.INVISIBLE);
                MainActivity1.this.customList.setVisibility(View.INVISIBLE);
                MainActivity1.this.frontFlipButton.setVisibility(View.VISIBLE);
            }
        });
        backFlipButton.setOnClickListener(new View.OnClickListener()  {         // blurs the current image, then mirrors it

            @Override
            public void onClick(View v) {

                // Each press blurs the unmirrored source at blurValue again and then mirrors the
                // result. With mirrorState 1 the first press shows a flipped image and the next
                // press an unflipped one. The blur runs at once on the main thread; only the
                // mirror and the closing of the spinner are delayed, by one and two seconds.
                if (MainActivity1.this.imageSource == 1) {

                    MainActivity1.this.createLoadingDialog(5);
                    MainActivity1.this.cameraProcessed = MainActivity1.this.blurBitmap(MainActivity1.this.cameraBitmap, MainActivity1.this.blurValue);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.mirror(MainActivity1.this.cameraProcessed));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);

                } else if (MainActivity1.this.imageSource == 2) {

                    MainActivity1.this.createLoadingDialog(5);
                    MainActivity1.this.galleryProcessed = MainActivity1.this.blurBitmap(MainActivity1.this.galleryBitmap, MainActivity1.this.blurValue);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.mirror(MainActivity1.this.galleryProcessed));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);

                        }
                    }, 2000);

                } else if (MainActivity1.this.imageSource == 3) {
                    MainActivity1.this.createLoadingDialog(5);
                    MainActivity1.this.originalProcessed = MainActivity1.this.blurBitmap(MainActivity1.this.originalBitmap, MainActivity1.this.blurValue);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.mirror(MainActivity1.this.originalProcessed));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);
                } else if (MainActivity1.this.imageSource == 4) {

                    MainActivity1.this.createLoadingDialog(5);
                    MainActivity1.this.alternateProcessed = MainActivity1.this.blurBitmap(MainActivity1.alternateBitmap, MainActivity1.this.blurValue);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.backgroundImage.setImageBitmap(MainActivity1.mirror(MainActivity1.this.alternateProcessed));
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity1.this.createLoadingDialog(3);
                        }
                    }, 2000);
                }
            }
        });

        // Rotates the background view by a further 90 degrees on each tap: 90, 180, 270, then 360
        // and on. The bitmap itself is unchanged, but saving captures the drawn layout, so the
        // rotation appears in the saved image.
        rotateBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity1.this.backgroundImage.setRotation(MainActivity1.this.backgroundImage.getRotation() + 90.0f);
            }
        });


        // Initial placement for stickerView1 uses the 10 by 10 defaults and scale 0.4, which give
        // a half size of 2. On a 1080 by 1920 screen the image is translated to (538, 958), which
        // puts its centre at the screen centre.
        float centerXOffset = this.stickerWidth * this.imageScale / 2.0F;
        float centerYOffset = this.stickerHeight * this.imageScale / 2.0F;
        this.imageMatrix.postScale(this.imageScale, this.imageScale);
        this.imageMatrix.postTranslate(this.centerX-centerXOffset,this.centerY-centerYOffset);
        this.stickerView1.setImageMatrix(this.imageMatrix);
        // The three detectors only update the shared fields. onTouch feeds them each event and
        // then rebuilds the matrix from those fields.
        this.scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        this.rotateDetector = new RotationDetector(getApplicationContext(), new RotateListener());
        this.panDetector = new PanDetector(getApplicationContext(), new PanListener());
        this.openPopUpButton = (Button) findViewById(R.id.openPopUp);

        this.snapTextButton = (Button) findViewById(R.id.snapText);   // setting text sticker

        // Each tap inflates a fresh popup and creates new listeners. Those listeners read and
        // write the activity's text-style fields, so choices made in an earlier popup carry over
        // to the next sticker. The styles, fonts and shadow-colour sections start hidden.
        this.openPopUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) MainActivity1.this.getBaseContext().getSystemService("layout_inflater");

                MainActivity1.this.popupView = layoutInflater.inflate(R.layout.popup, null);
                MainActivity1.this.popupWindow = new PopupWindow(MainActivity1.this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                MainActivity1.this.dismissButton = (Button) MainActivity1.this.popupView.findViewById(R.id.dismiss);
                MainActivity1.this.styleButton = (Button) MainActivity1.this.popupView.findViewById(R.id.style);
                MainActivity1.this.colorButton = (Button) MainActivity1.this.popupView.findViewById(R.id.color);
                MainActivity1.this.boldButton = (Button) MainActivity1.this.popupView.findViewById(R.id.bold);
                MainActivity1.this.italicButton = (Button) MainActivity1.this.popupView.findViewById(R.id.italic);
                MainActivity1.this.boldItalicButton = (Button) MainActivity1.this.popupView.findViewById(R.id.boldItalic);
                MainActivity1.this.normalButton = (Button) MainActivity1.this.popupView.findViewById(R.id.normal);
                MainActivity1.this.alertBoxButton = (Button) MainActivity1.this.popupView.findViewById(R.id.alertBox);
                MainActivity1.this.previewText = (TextView) MainActivity1.this.popupView.findViewById(R.id.text);
                MainActivity1.this.colorView1 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col1);
                MainActivity1.this.colorView2 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col2);
                MainActivity1.this.colorView3 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col3);
                MainActivity1.this.colorView4 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col4);
                MainActivity1.this.colorView5 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col5);
                MainActivity1.this.colorView6 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col6);
                MainActivity1.this.colorView7 = (TextView) MainActivity1.this.popupView.findViewById(R.id.col7);
                MainActivity1.this.shadowColorView1 = (TextView) MainActivity1.this.popupView.findViewById(R.id.scol1);
                MainActivity1.this.shadowColorView2 = (TextView) MainActivity1.this.popupView.findViewById(R.id.scol2);
                MainActivity1.this.shadowColorView3 = (TextView) MainActivity1.this.popupView.findViewById(R.id.scol3);
                MainActivity1.this.shadowColorView4 = (TextView) MainActivity1.this.popupView.findViewById(R.id.scol4);
                MainActivity1.this.shadowColorView5 = (TextView) MainActivity1.this.popupView.findViewById(R.id.scol5);
                MainActivity1.this.shadowColorView6 = (TextView) MainActivity1.this.popupView.findViewById(R.id.scol6);
                MainActivity1.this.shadowColorPickerButton = (Button) MainActivity1.this.popupView.findViewById(R.id.scol7);
                MainActivity1.this.fontView1 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font1);
                MainActivity1.this.fontView2 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font2);
                MainActivity1.this.fontView3 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font3);
                MainActivity1.this.fontView4 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font4);
                MainActivity1.this.fontView5 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font5);
                MainActivity1.this.fontView6 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font6);
                MainActivity1.this.fontView7 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font7);
                MainActivity1.this.fontView8 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font8);
                MainActivity1.this.fontView9 = (TextView) MainActivity1.this.popupView.findViewById(R.id.font9);

                final SeekBar seek1 = (SeekBar) MainActivity1.this.popupView.findViewById(R.id.seek1);
                final SeekBar seek2 = (SeekBar) MainActivity1.this.popupView.findViewById(R.id.seek2);
                final SeekBar seek3 = (SeekBar) MainActivity1.this.popupView.findViewById(R.id.seek3);
                final RelativeLayout stylesLayout = (RelativeLayout) MainActivity1.this.popupView.findViewById(R.id.styles);
                final RelativeLayout fontsLayout = (RelativeLayout) MainActivity1.this.popupView.findViewById(R.id.fonts);
                final RelativeLayout shadowColorLayout = (RelativeLayout) MainActivity1.this.popupView.findViewById(R.id.shadowcolor);
                final RelativeLayout listLayout = (RelativeLayout) MainActivity1.this.popupView.findViewById(R.id.list);
                stylesLayout.setVisibility(View.GONE);
                fontsLayout.setVisibility(View.GONE);
                shadowColorLayout.setVisibility(View.GONE);
                // Style shows the style buttons and the font list together and hides the shadow
                // colours.
                MainActivity1.this.styleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        stylesLayout.setVisibility(View.VISIBLE);
                        fontsLayout.setVisibility(View.VISIBLE);
                        shadowColorLayout.setVisibility(View.GONE);

                    }
                });
                // Color shows the shadow-colour section and hides the style and font sections.
                MainActivity1.this.colorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        stylesLayout.setVisibility(View.GONE);
                        fontsLayout.setVisibility(View.GONE);
                        shadowColorLayout.setVisibility(View.VISIBLE);

                    }
                });


                // Each opening resets the preview to the sample text. userText is shown only after
                // the dialog's Ok sets it.
                MainActivity1.this.previewText.setText("Example Text");

                seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Offsets are centred on 50: progress 0 gives -50, 50 gives 0 and 80 gives
                        // 30 pixels. The new offset is applied together with the other stored
                        // shadow values and then saved in the field.
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, progress - 50.0f, MainActivity1.this.shadowOffsetY, MainActivity1.this.shadowColor);
                        MainActivity1.this.shadowOffsetX = progress - 50.0f;

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }


                });
                seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Vertical counterpart of seek1, with the same mapping of progress minus
                        // 50.
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, progress - 50.0f, MainActivity1.this.shadowColor);
                        MainActivity1.this.shadowOffsetY = progress - 50.0f;

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }


                });
                seek3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // The radius equals the progress. TextView removes its shadow layer when
                        // the radius is 0.
                        MainActivity1.this.previewText.setShadowLayer(progress, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, MainActivity1.this.shadowColor);
                        MainActivity1.this.shadowRadius = progress;

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }


                });


                // After a text sticker has been applied, reopening the popup hides the text
                // controls again.
                if (MainActivity1.this.previewApplied == 1) {
                    TextStickerControls.setControlItemsHidden(MainActivity1.this.controlItemsHidden);

                }
                // textCount and useTypedText are raised before the dialog shows. The dismiss
                // handler therefore uses userText even if the dialog is cancelled, in which case
                // userText keeps its last value.
                MainActivity1.this.alertBoxButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MainActivity1.this.textCount++;
                        MainActivity1.this.useTypedText = 1;
                        showDialog(0);
                    }
                });


                // The style buttons share fontChoice with the font list, so picking a style drops
                // any asset font. setTypeface with null uses the default family in the preview,
                // and the sticker gets only setStyle. Only the normal button resets the other
                // buttons' backgrounds.
                MainActivity1.this.boldButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 7;
                        MainActivity1.this.normalButton.setBackgroundResource(R.drawable.btn_normal);
                        MainActivity1.this.previewText.setTypeface(null, Typeface.BOLD);
                        MainActivity1.this.boldButton.setBackgroundResource(R.drawable.btn_bold_hover);

                    }
                });
                MainActivity1.this.italicButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 8;
                        MainActivity1.this.normalButton.setBackgroundResource(R.drawable.btn_normal);
                        MainActivity1.this.previewText.setTypeface(null, Typeface.ITALIC);
                        MainActivity1.this.italicButton.setBackgroundResource(R.drawable.btn_italics_hover);

                    }
                });
                MainActivity1.this.boldItalicButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 9;
                        MainActivity1.this.normalButton.setBackgroundResource(R.drawable.btn_normal);
                        MainActivity1.this.previewText.setTypeface(null, Typeface.BOLD_ITALIC);
                        MainActivity1.this.boldItalicButton.setBackgroundResource(R.drawable.btn_bold_italics_hover);

                    }
                });
                // Normal is fontChoice 10, which becomes setStyle(0) on the sticker, and it
                // restores the unselected look of the other three buttons.
                MainActivity1.this.normalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 10;

                        MainActivity1.this.previewText.setTypeface(null, Typeface.NORMAL);
                        MainActivity1.this.normalButton.setBackgroundResource(R.drawable.btn_normal_hover);
                        MainActivity1.this.boldItalicButton.setBackgroundResource(R.drawable.btn_bold_italics);
                        MainActivity1.this.italicButton.setBackgroundResource(R.drawable.btn_italics);
                        MainActivity1.this.boldButton.setBackgroundResource(R.drawable.btn_bold);

                    }
                });

                // Swatches 1 to 6 set the preview colour and selectedColorIndex. The dismiss
                // handler maps the same index to the same colour for the sticker; for index 1,
                // Color.BLACK has the same value as the string parsed here.
                MainActivity1.this.colorView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 1;
                        MainActivity1.this.previewText.setTextColor(Color.parseColor("#000000"));

                    }
                });
                MainActivity1.this.colorView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 2;
                        MainActivity1.this.previewText.setTextColor(Color.parseColor("#ff5733"));

                    }
                });
                MainActivity1.this.colorView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 3;
                        MainActivity1.this.previewText.setTextColor(Color.parseColor("#fff133"));

                    }
                });
                MainActivity1.this.colorView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 4;
                        MainActivity1.this.previewText.setTextColor(Color.parseColor("#56ff33"));

                    }
                });
                MainActivity1.this.colorView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 5;
                        MainActivity1.this.previewText.setTextColor(Color.parseColor("#0d44fa"));

                    }
                });
                MainActivity1.this.colorView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 6;
                        MainActivity1.this.previewText.setTextColor(Color.parseColor("#fa0de9"));

                    }
                });
                // Index 7 hands over to the picker. The sticker gets textColor, which keeps its
                // previous value if no colour is picked.
                MainActivity1.this.colorView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.selectedColorIndex = 7;
                        MainActivity1.this.pickTextColor();

                    }
                });

                // The shadow swatches mirror the text swatches: each stores shadowColorIndex,
                // redraws the preview shadow with the stored radius and offsets, and saves the
                // colour in shadowColor.
                MainActivity1.this.shadowColorView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.shadowColorIndex = 1;
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#000000"));
                        MainActivity1.this.shadowColor = Color.parseColor("#000000");

                    }
                });
                MainActivity1.this.shadowColorView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MainActivity1.this.shadowColorIndex = 2;
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#ff5733"));
                        MainActivity1.this.shadowColor = Color.parseColor("#ff5733");
                    }
                });
                MainActivity1.this.shadowColorView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.shadowColorIndex = 3;
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#fff133"));
                        MainActivity1.this.shadowColor = Color.parseColor("#fff133");

                    }
                });
                MainActivity1.this.shadowColorView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.shadowColorIndex = 4;
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#56ff33"));
                        MainActivity1.this.shadowColor = Color.parseColor("#56ff33");

                    }
                });
                MainActivity1.this.shadowColorView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.shadowColorIndex = 5;
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#0d44fa"));
                        MainActivity1.this.shadowColor = Color.parseColor("#0d44fa");

                    }
                });
                MainActivity1.this.shadowColorView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.shadowColorIndex = 6;
                        MainActivity1.this.previewText.setShadowLayer(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#fa0de9"));
                        MainActivity1.this.shadowColor = Color.parseColor("#fa0de9");

                    }
                });
                // Index 7 opens the picker. The dismiss handler then uses shadowColor, which the
                // picker callback sets.
                MainActivity1.this.shadowColorPickerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MainActivity1.this.shadowColorIndex = 7;
                        MainActivity1.this.pickShadowColor();

                    }
                });


                // Each font tap loads the typeface from assets for the preview. The dismiss
                // handler loads it again from fontChoice rather than reusing currentTypeface.
                MainActivity1.this.fontView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 1;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/BLKCHCRY.TTF");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 2;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/Qoncrete.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 3;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/CoventryGarden.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 4;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/RaceFlow.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 5;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/Relief_BD.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 6;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/LABRIT__.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });

                MainActivity1.this.fontView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fonts 7 to 9 use fontChoice 11 to 13 because the values 7 to 10 belong
                        // to the style buttons.
                        MainActivity1.this.fontChoice = 11;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/quaderno_bianco_regular.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 12;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/Thirdly.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);


                    }
                });
                MainActivity1.this.fontView9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity1.this.fontChoice = 13;
                        MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/FutureStyle.ttf");
                        MainActivity1.this.previewText.setTypeface(MainActivity1.this.currentTypeface);
                    }
                });

                // Builds a StyledTextSticker from the stored choices and adds it to the canvas.
                // Text is set first, then shadow, colour and font, each chosen by its index field.
                // Index fields still at 0 leave the sticker's own setting, except the shadow,
                // which starts from a fixed colour.
                MainActivity1.this.dismissButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StyledTextSticker textSticker = new StyledTextSticker(MainActivity1.this);
                        MainActivity1.this.previewApplied = 1;
                        // The first dismiss uses the sample text and counts it. Later dismisses
                        // use userText only when the popup's text dialog was opened. For example,
                        // opening that dialog first makes textCount 1 and useTypedText 1, so even
                        // the first sticker takes userText.
                        if (MainActivity1.this.textCount == 0) {
                            MainActivity1.this.textCount++;
                            textSticker.setText("Example Text");
                            // This fixed shadow colour is replaced below whenever shadowColorIndex
                            // is between 1 and 7.
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#FF3D803D"));

                        } else if (MainActivity1.this.textCount > 0 && MainActivity1.this.useTypedText == 1) {
                            textSticker.setText(MainActivity1.this.userText);
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#FF3D803D"));

                        } else if (MainActivity1.this.textCount > 0) {
                            textSticker.setText("Example Text");
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#FF3D803D"));
                        }

                        // The shadow checks are independent ifs, but shadowColorIndex holds one
                        // value, so at most one of them applies.
                        if (MainActivity1.this.shadowColorIndex == 1) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.BLACK);
                        }
                        if (MainActivity1.this.shadowColorIndex == 2) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#ff5733"));
                        }
                        if (MainActivity1.this.shadowColorIndex == 3) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#fff133"));
                        }
                        if (MainActivity1.this.shadowColorIndex == 4) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#56ff33"));
                        }
                        if (MainActivity1.this.shadowColorIndex == 5) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#0d44fa"));
                        }
                        if (MainActivity1.this.shadowColorIndex == 6) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, Color.parseColor("#fa0de9"));
                        }
                        if (MainActivity1.this.shadowColorIndex == 7) {
                            textSticker.setShadow(MainActivity1.this.shadowRadius, MainActivity1.this.shadowOffsetX, MainActivity1.this.shadowOffsetY, MainActivity1.this.shadowColor);
                        }
                        // Text colour follows the same index numbering as the swatches; 7 uses the
                        // picker's textColor.
                        if (MainActivity1.this.selectedColorIndex == 1) {
                            textSticker.setColor(Color.BLACK);
                        }
                        if (MainActivity1.this.selectedColorIndex == 2) {
                            textSticker.setColor(Color.parseColor("#ff5733"));
                        }
                        if (MainActivity1.this.selectedColorIndex == 3) {
                            textSticker.setColor(Color.parseColor("#fff133"));
                        }
                        if (MainActivity1.this.selectedColorIndex == 4) {
                            textSticker.setColor(Color.parseColor("#56ff33"));
                        }
                        if (MainActivity1.this.selectedColorIndex == 5) {
                            textSticker.setColor(Color.parseColor("#0d44fa"));
                        }
                        if (MainActivity1.this.selectedColorIndex == 6) {
                            textSticker.setColor(Color.parseColor("#fa0de9"));
                        }
                        if (MainActivity1.this.selectedColorIndex == 7) {
                            textSticker.setColor(MainActivity1.this.textColor);
                        }

                        // Fonts are reloaded by number. Each branch sets currentTypeface as well,
                        // so the field matches the sticker's font afterwards.
                        if (MainActivity1.this.fontChoice == 1) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/BLKCHCRY.TTF");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        if (MainActivity1.this.fontChoice == 2) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/Qoncrete.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        if (MainActivity1.this.fontChoice == 3) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/CoventryGarden.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        if (MainActivity1.this.fontChoice == 4) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/RaceFlow.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        if (MainActivity1.this.fontChoice == 5) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/Relief_BD.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        if (MainActivity1.this.fontChoice == 6) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/LABRIT__.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        // Values 7 to 10 set a style number on the sticker instead of a typeface:
                        // 1 bold, 2 italic, 3 bold italic, 0 normal.
                        if (MainActivity1.this.fontChoice == 7) {
                            textSticker.setStyle(1);
                        }
                        if (MainActivity1.this.fontChoice == 8) {
                            textSticker.setStyle(2);
                        }
                        if (MainActivity1.this.fontChoice == 9) {
                            textSticker.setStyle(3);
                        }
                        if (MainActivity1.this.fontChoice == 10) {
                            textSticker.setStyle(0);
                        }
                        if (MainActivity1.this.fontChoice == 11) {

                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/quaderno_bianco_regular.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }
                        if (MainActivity1.this.fontChoice == 12) {

                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/Thirdly.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);

                        }
                        if (MainActivity1.this.fontChoice == 13) {
                            MainActivity1.this.currentTypeface = Typeface.createFromAsset(MainActivity1.this.getAssets(), "fonts/FutureStyle.ttf");
                            textSticker.setTypeface(MainActivity1.this.currentTypeface);
                        }

                        // removeCanvasState 1 enables the control toggle, and textAddedState 1
                        // makes saveImage hide the controls before capturing.
                        MainActivity1.this.canvasLayout.addView(textSticker);
                        MainActivity1.this.removeCanvasState = 1;
                        MainActivity1.this.textAddedState = 1;
                        MainActivity1.this.removeCanvasView.setVisibility(View.VISIBLE);
                        // This dismisses the popup but leaves the field set; finish() clears it.
                        MainActivity1.this.popupWindow.dismiss();

                    }
                });

                MainActivity1.this.popupWindow.showAsDropDown(MainActivity1.this.popupView, 0, 0);


            }
        });

        // Opens the direct text-sticker dialog through the managed dialog calls, which reach
        // onCreateDialog on first use and onPrepareDialog before each showing.
        this.snapTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity1.this.showDialog(1);

            }

        });
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Id 0 is the preview-text dialog opened from the popup, and id 1 is the direct
            // text-sticker dialog from snapTextButton. Any other id returns null.
            // Each is returned created, so onPrepareDialog finds its field 0 under any host.
            case 0:
                dialog = createTextDialog();
                dialog.create();
                break;
            case 1:
                dialog = createStickerTextDialog();
                dialog.create();

                break;
        }
        return dialog;
    }

    /**
     * Runs before each showing of a managed dialog. Clearing field 0 makes each entry start empty
     * instead of showing the previous text. It depends on both builders giving their EditText id
     * 0.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 0: {
                ((EditText) dialog.findViewById(0)).setText("");
                break;
            }
            case 1: {
                ((EditText) dialog.findViewById(0)).setText("");
                break;
            }
        }
    }

    /**
     * Shared by the ImageView slots. Each event goes to the scale, rotation and pan detectors,
     * whose listeners update imageScale, rotationAngle and the centre. The matrix is then rebuilt
     * from scratch: scale, rotate about the scaled image's centre, then translate that centre to
     * (centerX, centerY). Because the fields are shared, touching any slot applies the one
     * accumulated transform to that slot's view.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {

        this.scaleDetector.onTouchEvent(event);
        this.rotateDetector.onTouchEvent(event);
        this.panDetector.onTouchEvent(event);
        // Worked example: a 200 by 100 drawable at scale 0.4 gives half sizes 40 and 20. With
        // centre (540, 960) the image is rotated about (40, 20) and moved by (500, 940).
        float adjustedWidth = this.stickerWidth * this.imageScale / 2.0f;
        float adjustedHeight = this.stickerHeight * this.imageScale / 2.0f;
        this.imageMatrix.reset();
        this.imageMatrix.postScale(this.imageScale, this.imageScale);
        this.imageMatrix.postRotate(this.rotationAngle, adjustedWidth, adjustedHeight);
        this.imageMatrix.postTranslate(this.centerX - adjustedWidth, this.centerY - adjustedHeight);
        ImageView stickerImage = (ImageView) view;
        stickerImage.setImageMatrix(this.imageMatrix);
        // ImageView.setAlpha(int) sets image alpha on a 0 to 255 scale, separate from the view
        // alpha that the opacity bar sets.
        stickerImage.setAlpha(this.stickerAlpha);
        // Returning true consumes each event, so the view keeps receiving the rest of the gesture.
        return true;
    }





    /**
     * Adds each move delta to the shared centre, so a drag moves the sticker by the same number of
     * pixels.
     */
    private class PanListener extends PanDetector.SimpleOnPanListener {
        private PanListener() {
        }

        @Override
        public boolean onMove(PanDetector detector) {
            PointF point = detector.getMoveDelta();
            MainActivity1.this.centerX = MainActivity1.this.centerX + point.x;
            MainActivity1.this.centerY = MainActivity1.this.centerY + point.y;
            return true;
        }


    }

    /**
     * Subtracts each rotation delta from rotationAngle; the sign of the delta comes from
     * RotationDetector.
     */
    private class RotateListener extends RotationDetector.SimpleOnRotationListener {
        private RotateListener() {
        }


        @Override
        public boolean onRotate(RotationDetector detector) {
            MainActivity1.this.rotationAngle = MainActivity1.this.rotationAngle - detector.getRotationDelta();
            return true;
        }
    }

    /**
     * Multiplies the scale by each step's factor and clamps the result to the range 0.1 to 10.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // For example, 0.4 times 1.5 gives 0.6; 8 times 1.5 gives 12, which is cut to 10; and
            // 0.12 times 0.5 gives 0.06, which is raised to 0.1.
            MainActivity1.this.imageScale = MainActivity1.this.imageScale * detector.getScaleFactor();
            MainActivity1.this.imageScale = Math.max(0.1f, Math.min(MainActivity1.this.imageScale, 10.0f));
            return true;
        }

    }


}
