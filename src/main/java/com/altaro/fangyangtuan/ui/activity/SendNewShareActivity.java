/*
 * Screen for composing a new share: a text body, a product link and at least one picture, shown in
 * a grid of nine thumbnail slots. On start it lays out the slots and at once opens the ImageHome
 * picker. Picker and ImagePreview results come back through onActivityResult, which redraws the
 * grid from the returned list and makes that list the new selectedPics. The send icon checks the
 * input, then either uploads the first picture still lacking an upload tag or, once every picture
 * has one, publishes the text, picture count, joined tags and link through ApiClient2. While the
 * submitting flag is set, further send taps are ignored.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.ApiClient2;
import com.altaro.fangyangtuan.image.ImageLoader;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.utils.upload.ImageUploader;
import com.altaro.fangyangtuan.views.EmojiEditText;
import com.altaro.fangyangtuan.views.choosepic.ImageHome;
import com.altaro.fangyangtuan.views.choosepic.ImagePreview;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.util.ArrayList;

public class SendNewShareActivity extends BaseActivity implements View.OnClickListener{

    EmojiEditText contentEdit;
    EditText productLinkEdit;

    /**
     * Parallel lists indexed by slot 0 to 8: the thumbnail, its containing layout and its remove
     * icon for one slot share an index. A thumbnail's tag is 0 while it shows the camera
     * placeholder and 1 while it shows a chosen picture.
     */
    ArrayList<ImageView> picViews = new ArrayList<ImageView>();
    ArrayList<RelativeLayout> picLayouts = new ArrayList<RelativeLayout>();
    ArrayList<ImageView> minusViews = new ArrayList<ImageView>();

    private int picWidth = 0;
    private int picHeight = 0;

    int maxPicCount = 1;
    /**
     * Current selection: passed to the picker and preview so they start from it, replaced by
     * showSelectedPics, and scanned on send for each item's upload tag.
     */
    ArrayList<PhotoItem> selectedPics = new ArrayList<PhotoItem>();
    /**
     * Set when a send starts; while true, taps on the send icon do nothing.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        setContentLayout(R.layout.activity_send_new_share);
        setTopBarTitleRes(R.string.fangyangtuan_title_new_share);
        setTopLeftIconVisible(true);
        setTopLeftIcon(R.drawable.fangyangtuan_previous);
        setTopLeftClickListener(this);
        setTopRightIconVisible(true);
        setTopRightIcon(R.drawable.fangyangtuan_send);
        setTopRightIconClickListener(this);

        // Five square thumbnails per row, with 20dp of margin and four 5dp gaps. Example: if the
        // screen width is 1080 and dpToPx gives 60 for 20dp and 15 for 5dp, the width is (1080 -
        // 60 - 60) / 5 = 192.
        picWidth = (PublicFunction.getScreenWidth(this) - PublicFunction.dpToPx(this, 20.0F) - PublicFunction.dpToPx(this, 5.0F) * 4) / 5;
        picHeight = picWidth;

        RelativeLayout picOne = (RelativeLayout)findViewById(R.id.rl_pic_first);
        RelativeLayout picTwo = (RelativeLayout)findViewById(R.id.rl_pic_second);
        RelativeLayout picThree = (RelativeLayout)findViewById(R.id.rl_pic_third);
        RelativeLayout picFour = (RelativeLayout)findViewById(R.id.rl_pic_fourth);
        RelativeLayout picFive = (RelativeLayout)findViewById(R.id.rl_pic_fifth);
        RelativeLayout picSix = (RelativeLayout)findViewById(R.id.rl_pic_sixth);
        RelativeLayout picSeven = (RelativeLayout)findViewById(R.id.rl_pic_seventh);
        RelativeLayout picEight = (RelativeLayout)findViewById(R.id.rl_pic_eighth);
        RelativeLayout picNine = (RelativeLayout)findViewById(R.id.rl_pic_ninth);
        picLayouts.add(picOne);
        picLayouts.add(picTwo);
        picLayouts.add(picThree);
        picLayouts.add(picFour);
        picLayouts.add(picFive);
        picLayouts.add(picSix);
        picLayouts.add(picSeven);
        picLayouts.add(picEight);
        picLayouts.add(picNine);

        ImageView pic1 = (ImageView)findViewById(R.id.iv_send_share_pic_first);
        ImageView pic2 = (ImageView)findViewById(R.id.iv_send_share_pic_second);
        ImageView pic3 = (ImageView)findViewById(R.id.iv_send_share_pic_third);
        ImageView pic4 = (ImageView)findViewById(R.id.iv_send_share_pic_fourth);
        ImageView pic5 = (ImageView)findViewById(R.id.iv_send_share_pic_fifth);
        ImageView pic6 = (ImageView)findViewById(R.id.iv_send_share_pic_sixth);
        ImageView pic7 = (ImageView)findViewById(R.id.iv_send_share_pic_seventh);
        ImageView pic8 = (ImageView)findViewById(R.id.iv_send_share_pic_eighth);
        ImageView pic9 = (ImageView)findViewById(R.id.iv_send_share_pic_ninth);
        picViews.add(pic1);
        picViews.add(pic2);
        picViews.add(pic3);
        picViews.add(pic4);
        picViews.add(pic5);
        picViews.add(pic6);
        picViews.add(pic7);
        picViews.add(pic8);
        picViews.add(pic9);

        ImageView minus1 = (ImageView)findViewById(R.id.iv_minus_pic_first);
        ImageView minus2 = (ImageView)findViewById(R.id.iv_minus_pic_second);
        ImageView minus3 = (ImageView)findViewById(R.id.iv_minus_pic_third);
        ImageView minus4 = (ImageView)findViewById(R.id.iv_minus_pic_fourth);
        ImageView minus5 = (ImageView)findViewById(R.id.iv_minus_pic_fifth);
        ImageView minus6 = (ImageView)findViewById(R.id.iv_minus_pic_sixth);
        ImageView minus7 = (ImageView)findViewById(R.id.iv_minus_pic_seventh);
        ImageView minus8 = (ImageView)findViewById(R.id.iv_minus_pic_eighth);
        ImageView minus9 = (ImageView)findViewById(R.id.iv_minus_pic_ninth);
        minusViews.add(minus1);
        minusViews.add(minus2);
        minusViews.add(minus3);
        minusViews.add(minus4);
        minusViews.add(minus5);
        minusViews.add(minus6);
        minusViews.add(minus7);
        minusViews.add(minus8);
        minusViews.add(minus9);

        RelativeLayout.LayoutParams paramsNormal = (RelativeLayout.LayoutParams)pic1.getLayoutParams();
        paramsNormal.width = picWidth;
        paramsNormal.height = picHeight;

        // The fifth slot gets the params object taken from its own view rather than the first
        // one's, sized to the same square.
        RelativeLayout.LayoutParams paramsSpecial = (RelativeLayout.LayoutParams)pic5.getLayoutParams();
        paramsSpecial.width = picWidth;
        paramsSpecial.height = picHeight;

        for(int i = 0; i < picViews.size(); i ++){
            if(i == 4){
                picViews.get(i).setLayoutParams(paramsSpecial);
            }else{
                picViews.get(i).setLayoutParams(paramsNormal);
            }
            // Every slot starts as an empty placeholder, and each click listener is bound to its
            // own slot index.
            picViews.get(i).setTag(0);
            picViews.get(i).setOnClickListener(new AddImageClickListener(this, i));
        }

        for(int i = 0; i < minusViews.size(); i ++){
            minusViews.get(i).setOnClickListener(new RemoveImageClickListener(this, i));
        }

        contentEdit = (EmojiEditText)findViewById(R.id.et_content);
        productLinkEdit = (EditText)findViewById(R.id.et_product_link);

        // The picker opens as soon as the screen is built, with the still-empty selection.
        openImageHome();
    }

    /**
     * Redraws all nine slots from pics and copies pics into selectedPics. The slots are first
     * reset so only the first shows, as an empty add slot. Then slot i gets picture i, its remove
     * icon and tag 1, and the slot after the last picture is revealed as the next add slot when
     * fewer than maxPictureCount are chosen. Example: two pictures fill slots 0 and 1 and show
     * slot 2 as the add slot. pics must not hold more items than there are slots. A null list only
     * resets the grid and leaves selectedPics unchanged.
     */
    void showSelectedPics(ArrayList<PhotoItem> pics){
        for(int i = 0; i < picViews.size(); i ++){
            ImageView pic = picViews.get(i);
            RelativeLayout picLayout = picLayouts.get(i);
            ImageView minus = minusViews.get(i);
            pic.setTag(0);
            pic.setImageResource(R.drawable.fangyangtuan_camera);
            minus.setVisibility(View.GONE);
            if(i == 0){
                picLayout.setVisibility(View.VISIBLE);
            }else{
                picLayout.setVisibility(View.GONE);
            }
        }

        if(pics != null){
            selectedPics.clear();
            for(int i = 0; i < pics.size(); i ++){
                selectedPics.add(pics.get(i));
                picLayouts.get(i).setVisibility(View.VISIBLE);
                picViews.get(i).setTag(1);
                minusViews.get(i).setVisibility(View.VISIBLE);
                // displayName is used as a local file path, so it is turned into a file URI for
                // the loader.
                ImageLoader.loadImage(picViews.get(i), "file://" + pics.get(i).displayName, new EmptyShareImageListener(this));
            }
            if(pics.size() < PublicFunction.maxPictureCount){
                picLayouts.get(pics.size()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The current selection is passed under "pic" so the picker opens with it; the result arrives
     * in onActivityResult under imageHomeRequestCode.
     */
    public void openImageHome(){
        Intent intent = new Intent(this, ImageHome.class);
        intent.putExtra("pic", selectedPics);
        startActivityForResult(intent, PublicFunction.imageHomeRequestCode);
    }

    /**
     * Opens the preview at position with the whole selection and type 0; the edited list comes
     * back under imagePreviewRequestCode.
     */
    public void openImagePreview(int position){
        Intent intent = new Intent(this, ImagePreview.class);
        intent.putExtra("type", 0);
        intent.putExtra("pic", selectedPics);
        intent.putExtra("position", position);
        startActivityForResult(intent, PublicFunction.imagePreviewRequestCode);
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_top_left_icon){
            finish();
        }else if(v.getId() == R.id.rl_top_right_icon){
            if(!submitting){
                // Content must be at least 10 characters after trimming, with at least one picture
                // chosen. Otherwise only a toast appears and submitting stays false.
                if(contentEdit.getText().toString().trim().length() >= 10 && selectedPics.size() >= 1){
                    submitting = true;
                    if(selectedPics.size() > 0){
                        // Publish once every picture has an upload tag, otherwise upload the first one missing it
                        int i = 0;
                        for(; i < selectedPics.size(); i ++){
                            if(selectedPics.get(i).tag == null || selectedPics.get(i).tag.equals("")){
                                break;
                            }
                            // Reaching the last index without a break means every tag is set.
                            // Example: tags a, b and c give "a;b;c", with no separator after the
                            // last one.
                            if(i == selectedPics.size() - 1){
                                StringBuilder picTags = new StringBuilder();
                                for(int j = 0; j < selectedPics.size(); j ++){
                                    if(j != selectedPics.size() - 1){
                                        picTags.append(selectedPics.get(j).tag + ";");
                                    }else{
                                        picTags.append(selectedPics.get(j).tag);
                                    }
                                }
                                publishShare(contentEdit.getText().toString().trim(), selectedPics.size(), picTags.toString(), productLinkEdit.getText().toString().trim());
                                // Moving i past the last index keeps the upload step below from
                                // running after a publish.
                                i ++;
                                break;
                            }
                        }
                        // Here i is the first untagged picture. Example: tags a, b and null break
                        // at i = 2, so picture 2 is uploaded; only that one picture is sent per
                        // pass.
                        if(i <= selectedPics.size() - 1){
                            uploadPic(i, true, selectedPics.get(i).displayName);
                        }
                    }else{
                        publishShare(contentEdit.getText().toString().trim(), 0, "", productLinkEdit.getText().toString().trim());
                    }
                }else{
                    ToastUtils.showToast(R.string.toast_input_more_for_share);
                }
            }
        }
    }

    /**
     * Shows the loading indicator, then sends the content, the picture count, the semicolon-joined
     * tags and the link. Outcomes go to ShareSendCallback or ShareErrorListener.
     */
    public void publishShare(String content, int pic_qup, String pic_tags, String link){
        showLoading();
        ApiClient2.getInstance().request(this, content, pic_qup, pic_tags, link, new ShareSendCallback(this), new ShareErrorListener(this));
    }

    /**
     * Uploads one picture by path, compressed if asked; the callback is given that picture's path
     * and its index in the selection.
     */
    public void uploadPic(int currentPic, boolean shouldCompress, String picPath){
        showLoading();
        ImageUploader.getInstance().uploadDetail(this, picPath, shouldCompress, new ShareUploadCallback(this, picPath, currentPic));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results are handled the same way: the returned "pic" list replaces
        // both the grid and the selection. A result with no data, no extras or no list leaves both
        // as they were.
        if(requestCode == PublicFunction.imageHomeRequestCode){
            if(data != null && data.getExtras() != null){
                ArrayList<PhotoItem> pics = (ArrayList<PhotoItem>)data.getSerializableExtra("pic");
                if(pics != null){
                    showSelectedPics(pics);
                }
            }
        }else if(requestCode == PublicFunction.imagePreviewRequestCode){
            if(data != null && data.getExtras() != null){
                ArrayList<PhotoItem> pics = (ArrayList<PhotoItem>)data.getSerializableExtra("pic");
                if(pics != null){
                    showSelectedPics(pics);
                }
            }
        }
    }
}
