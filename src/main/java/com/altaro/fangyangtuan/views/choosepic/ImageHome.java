/*
 * Lets the user pick pictures from the device's media store, browse them by folder, preview the
 * choice, or take a photo, and returns the outcome to the caller. loadPictures starts a
 * LoadImagesTask thread that refills folders, allPics and selectedPics directly on this object,
 * then posts to ImageHomeHandler. The handler binds the adapters on the main thread and sets
 * folderLoaded. Every result Intent carries "result_type": 0 for chosen pictures, 1 for cancel, 2
 * for retake, and 3 for a taken photo's path. Picks from ImagePreview come back through
 * onActivityResult with result codes 2 and 3.
 */
package com.altaro.fangyangtuan.views.choosepic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.ui.activity.BaseActivity;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumHelper;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumInfo;
import com.altaro.fangyangtuan.views.choosepic.album.AlbumThumbnailLoader;
import com.altaro.fangyangtuan.views.choosepic.album.PhotoItem;

import java.io.File;
import java.util.ArrayList;


public class ImageHome extends BaseActivity implements View.OnClickListener,
		SelectionListener {

	private boolean takePhotoMode = false;
	private boolean singleSelectMode = false;
	public Handler handler = null;

	GridView gridView;
	ListView listView;
	RelativeLayout listContainer;
	TextView folderText;
	/**
	 * Directory whose pictures are shown; null means the "all" folder, and startCamera then falls
	 * back to the upload cache directory.
	 */
	File folderDir;
	boolean folderListShown = false;
	/**
	 * Index 0 holds the synthetic "all" entry that LoadImagesTask inserts first, which is why
	 * FolderItemClickListener treats row 0 specially.
	 */
	ArrayList<AlbumInfo> folders = new ArrayList<AlbumInfo>();
	/**
	 * The current selection, seeded from the "pic" extra, replaced by ImagePreview results and
	 * returned by finishWithPics.
	 */
	ArrayList<PhotoItem> selectedPics = new ArrayList<PhotoItem>();
	ArrayList<PhotoItem> allPics = new ArrayList<PhotoItem>();
	/**
	 * Index into folders; updateFolderTitle reads folders.get(selectedFolderIndex), so it must
	 * stay within the list.
	 */
	int selectedFolderIndex = 0;
	/**
	 * albumId given to the "all" entry so it is told apart from real albums, whose ids are media
	 * store ids.
	 */
	final int allFolderId = -100;
	/**
	 * Photo file being captured; it survives activity recreation via the saved state, and
	 * LoadImagesTask nulls it once the file is found in the media store.
	 */
	File takePicFile;
	private Button completeButton;
	private RelativeLayout previewLayout;
	private TextView previewText;
	/**
	 * Three grid columns share the screen width, e.g. 1080 px gives 360 px per item.
	 */
	int gridItemWidth = 0;
	/**
	 * Integer division runs first: a 1920 px high screen gives 1920/9 = 213, times 4 = 852 px for
	 * the folder list.
	 */
	int listHeight = 0;
	int listWidth = 0;
	/**
	 * Gates the folder-title toggle; it is cleared while loading or animating and set true by the
	 * handler once a load finishes.
	 */
	boolean folderLoaded = false;
	BaseAdapter gridAdapter = new PicGridAdapter(this);
	BaseAdapter listAdapter = new FolderListAdapter(this);

	/**
	 * The handler must exist before handleIntent runs, because loadPictures and the load thread
	 * post to it straight away.
	 */
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_home);
		setTitleRes(R.string.xxxxxx_Selectimage_Title);
		PublicFunction.initScreenSize(this);
		gridItemWidth = (PublicFunction.getScreenWidth(this)) / 3;
		listHeight = ((PublicFunction.getScreenHeight(this)) / 9) * 4;
		listWidth = (PublicFunction.getScreenWidth(this));
		ChangeNotifier.getInstance().addListener(this);
		completeButton = (Button) findViewById(R.id.btn_complete);
		completeButton.setOnClickListener(this);
		folderText = (TextView) findViewById(R.id.tv_select_folder);
		folderText.setOnClickListener(this);
		previewLayout = (RelativeLayout) findViewById(R.id.rl_preview);
		previewText = (TextView) findViewById(R.id.tv_preview);
		previewLayout.setOnClickListener(this);
		findViewById(R.id.rl_top_left_icon).setOnClickListener(this);
		handler = new ImageHomeHandler(this);
		handleIntent();
	}

	public void setTitleRes(int res){
		
	}
	
	/**
	 * Reads the preselected pictures and the launch mode, sets up views, then starts loading or
	 * the camera as the mode asks. Unknown modes load nothing.
	 */
	public void handleIntent() {
		Intent intent = getIntent();
		int mode = 0;
		if (intent != null) {
			ArrayList images = (ArrayList) intent
					.getSerializableExtra("pic");
			if (images != null && images.size() > 0) {
				selectedPics.addAll(images);
			}
			mode = intent.getIntExtra("mode", 0);
		}
		initViews();
		prepareLayout();
		// 0: multi select, 1: single select, 2: take a photo directly
		switch (mode) {
		case 0:
			loadPictures(true, 0);
			break;
		case 1:
			singleSelectMode = true;
			loadPictures(true, 0);
			break;
		case 2:
			takePhotoMode = true;
			startCamera();
			break;
		}
		updatePreviewButton();
	}

	/**
	 * Pairs with onSaveInstanceState so the pending photo path is still known when the camera
	 * result arrives after recreation.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String s = savedInstanceState.getString("takepic");
		if (s != null)
			takePicFile = new File(s);
	}
	
	/**
	 * Selection can change while another screen is on top, so the grid and counter are refreshed
	 * each time the activity returns.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		gridAdapter.notifyDataSetChanged();
		updatePreviewButton();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (takePicFile != null) {
			outState.putString("takepic", takePicFile.getPath());
		}
	}

	public void initViews() {
		gridView = (GridView) findViewById(R.id.image_home_gridview);
		listView = (ListView) findViewById(R.id.image_home_listview);
		listContainer = (RelativeLayout) findViewById(R.id.image_home_rl_listview);
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) listContainer
				.getLayoutParams();
		flp.height = listHeight;
		flp.width = listWidth;
		listContainer.setLayoutParams(flp);
		findViewById(R.id.shadow).setOnClickListener(this);
	}

	/**
	 * Mode 1 makes LoadImagesTask keep only pictures from folderDir, and any other value keeps
	 * all. initFolder decides whether the handler rebinds the adapters or only notifies the grid.
	 */
	void loadPictures(boolean initFolder, int mode) {
		folderLoaded = false;
		showLoading();
		new Thread(new LoadImagesTask(this, mode, initFolder)).start();
	}

	private void prepareLayout() {
	}

	/**
	 * Returns the selection as result_type 0 under RESULT_OK.
	 */
	public void finishWithPics() {
		showLoading();
		Intent i = new Intent();
		i.putExtra("result_type", 0);
		i.putExtra("pic", selectedPics);
		setResult(RESULT_OK, i);
		finish();
	}

	public void finishWithTakenPhoto() {
		Intent i = new Intent();
		i.putExtra("result_type", 3);
		i.putExtra("path", takePicFile.getPath());
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Refuses once the selection reaches AlbumHelper.maxSelectCount, putting that number in place
	 * of the "%" in the error text.
	 */
	final void startCamera() {
		if (selectedPics.size() == AlbumHelper.maxSelectCount) {
			ToastUtils.showToast(getString(R.string.choose_pic_error).replace(
					"%", AlbumHelper.maxSelectCount + ""));
			return;
		}
		// The file is named by the current time. Request code 4 is matched again in
		// onActivityResult.
		// In the "all" folder no folder is chosen, so the photo goes where the app keeps its own
		// camera shots.
		takePicFile = new File((folderDir != null ? folderDir : PublicFunction.getUploadCacheDir(this)).getPath() + "/"
				+ AlbumHelper.getCurrentTimeMillis() + ".jpg");
		PublicFunction.startCameraForResult(this, takePicFile.getPath(), 4);
	}

	/**
	 * result_type 1 is used by handleBack in multi-select mode.
	 */
	public void finishWithCancel() {
		Intent i = new Intent();
		i.putExtra("result_type", 1);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * result_type 2 is sent from single-select or take-photo mode instead of a plain cancel.
	 */
	public void finishWithRetake() {
		Intent i = new Intent();
		i.putExtra("result_type", 2);
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.gridView.setAdapter(null);
		this.listView.setAdapter(null);
		folders.clear();
		selectedPics.clear();
		allPics.clear();
		takePicFile = null;
		// Undoes the addListener from onCreate so the notifier no longer holds this activity.
		ChangeNotifier.getInstance().removeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AlbumThumbnailLoader.clearPendingViews();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// result codes 2 and 3 come back from ImagePreview, request code 4 from the camera
		if (resultCode == 2) {
			// Code 2 means the user left the preview, so only the selection and counter refresh;
			// code 3 below means they confirmed and this screen finishes too.
			if (data != null) {
				ArrayList dataCheckArrsTemp = (ArrayList) data
						.getSerializableExtra("pic");
				selectedPics.clear();
				selectedPics.addAll(dataCheckArrsTemp);
				gridAdapter.notifyDataSetChanged();
				updatePreviewButton();
			}
		} else if (resultCode == 3) {
			if (data != null) {
				ArrayList dataCheckArrsTemp = (ArrayList) data
						.getSerializableExtra("pic");
				selectedPics.clear();
				selectedPics.addAll(dataCheckArrsTemp);
				finishWithPics();
			}
		} else {
			if (requestCode == 4) {
				// A missing file means the camera produced nothing.
				if (takePicFile != null && takePicFile.exists()) {
					// In take-photo mode there is no grid to return to, so the path goes straight
					// back to the caller.
					if (takePhotoMode) {
						finishWithTakenPhoto();
					} else {
						showLoading();
						gridView.setTag(null);
						String[] paths = { takePicFile.getPath() };
						// Scanning puts the new photo into the media store so a reload can list
						// it. LoadImagesTask then matches it against takePicFile and adds it to
						// the selection.
						MediaScannerConnection.scanFile(this, paths, null,
								new ScanCompletedListener(this));
						hideLoadingDelayed(5000);
					}
				} else {
					// A cancelled camera in take-photo mode leaves this screen with nothing to
					// show, so it backs out with result_type 2.
					if (takePhotoMode) {
						this.handleBack();
					}
				}
			}
		}
	}

	/**
	 * Opens ImagePreview at the given page with request code 0; an empty selection only shows a
	 * toast.
	 */
	public void openPreview(int position) {
		if (selectedPics.size() <= 0) {
			ToastUtils.showToast(getString(R.string.no_choose_pic));
		} else {
			Intent i = new Intent(this, ImagePreview.class);
			i.putExtra("type", 0);
			i.putExtra("pic", selectedPics);
			i.putExtra("position", position);
			startActivityForResult(i, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_complete) {
			finishWithPics();
		} else if (v.getId() == R.id.rl_preview) {
			openPreview(0);
		} else if (v.getId() == R.id.tv_select_folder) {
			// Ignored until a load or animation has finished and folderLoaded is true again.
			if (folderLoaded) {
				if (folderListShown)
					hideFolderList();
				else
					showFolderList();
			}
		} else if (v.getId() == R.id.rl_top_left_icon) {
			this.handleBack();
		} else if (v.getId() == R.id.shadow) {
			if (folderListShown)
				hideFolderList();
		}

	}

	public void showFolderList() {
		// folderLoaded is cleared so further taps on the title are ignored while the slide-in
		// runs.
		folderLoaded = false;
		folderListShown = true;
		Drawable dra = getResources().getDrawable(R.drawable.photo_album_arrow_press);
		dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
		folderText.setCompoundDrawables(null, null, dra, null);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.image_home_slide_bot_in);
		animation.setAnimationListener(new FolderOpenAnimListener(this));
		listContainer.startAnimation(animation);
	}

	/**
	 * Like showFolderList, this blocks title taps during the slide-out. FolderItemClickListener
	 * calls it after every folder choice.
	 */
	public void hideFolderList() {
		folderLoaded = false;
		folderListShown = false;
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.image_home_slide_bot_out);
		animation.setAnimationListener(new FolderCloseAnimListener(this));
		listContainer.startAnimation(animation);
	}

	public void updateFolderTitle() {
		AlbumInfo ai = (AlbumInfo) folders.get(selectedFolderIndex);
		if (ai != null && ai.albumName != null) {
			// Long album names are cut to 15 characters plus "...", so a 20-character name shows
			// its first 15 characters.
			if (ai.albumName.length() > 15) {
				folderText.setText(ai.albumName.substring(0, 15) + "...");
			} else {
				folderText.setText(ai.albumName);
			}
		}
	}

	final void updatePreviewButton() {
		if (previewText != null) {
			int count = selectedPics.size();
			// With 2 pictures selected the label ends in "(2/" plus PublicFunction.maxPictureCount
			// and ")". The complete button is enabled only when something is selected.
			previewText.setText(getString(R.string.xxxxxx_Selectimage_Preview)
					+ "(" + count + "/" + PublicFunction.maxPictureCount + ")");
			if (selectedPics.size() == 0) {
				completeButton.setEnabled(false);
			} else {
				completeButton.setEnabled(true);
			}
		}
	}

	/**
	 * Multi-select mode reports a cancel (result_type 1); single-select and take-photo modes
	 * report a retake (result_type 2).
	 */
	public void handleBack() {
		showLoading();
		if (!takePhotoMode && !singleSelectMode)
			finishWithCancel();
		else
			finishWithRetake();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean checkType = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open folder list first, and only leaves the screen when the list is
			// already hidden.
			if (folderListShown)
				hideFolderList();
			else
				handleBack();
			checkType = true;
		} else {
			checkType = super.onKeyUp(keyCode, event);
		}
		return checkType;
	}

	@Override
	public void onViewReady() {
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	/**
	 * Per-row view references held by the grid and folder adapters.
	 */
	class PictureViewHolder {
		ImageView thumbnail;
		ImageView selectIcon;
		TextView sizeText;
		TextView dateText;
		TextView countText;
		TextView nameText;
	}

	class FolderViewHolder {
		ImageView cover;
		ImageView checkIcon;
	}
}
