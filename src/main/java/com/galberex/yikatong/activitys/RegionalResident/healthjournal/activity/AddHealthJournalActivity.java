/*
 * Lets a resident compose a health journal entry: free text, a public or private toggle, optional
 * blood pressure, blood sugar and height/weight readings returned by three entry screens, and two
 * image grids of up to five pictures each, taken by camera or picked from the gallery. Tapping the
 * right title button checks the text, starts one background multipart upload thread per image with
 * a non-empty path, and enqueues the journal JSON through the Retrofit API. complatintId ties the
 * journal and its images together. journal_case records which grid opened the photo popup so
 * onActivityResult knows which list gets the new picture. fullFilePath carries the camera target
 * path across the camera round-trip.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.MyreservationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointImageMexisActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.AppointImageAddBingLiAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.AppointImageAddjournalAdapter;
import com.galberex.yikatong.activitys.updatephoto.bean.ImageItem;
import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.UUIDHexGenerator;
import com.galberex.yikatong.util.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHealthJournalActivity extends ActivitySupport {


	/**
	 * Last decoded picture, overwritten by each gallery or camera result and then stored in the
	 * new ImageItem.
	 */
	private Bitmap bitmap;

	private ToggleButton toggleButton;

	/**
	 * flag and type flip together on each toggle click: starting from false and 0, the first click
	 * gives true and 1, the next gives false and 0.
	 */
	private boolean flag;

	/**
	 * Sent as the journal "type" string in doHttpAskAddAsk.
	 */
	private int type;

	private TextView tvRight;
	private TextView tvTitle;
	private TextView tvBack;

	/**
	 * Shows the BMI computed from the height and weight screen result.
	 */
	private TextView bmi_tv;

	/**
	 * bp_rl opens the blood pressure screen; the visibility of bp_rl_gone decides whether a
	 * "blood" block is sent. The bs_ and hw_ pairs below work the same way.
	 */
	private RelativeLayout bp_rl;
	private RelativeLayout bp_rl_gone;
	private TextView bp_sys_tv;
	private TextView bp_dia_tv;
	private TextView bp_pul_tv;
	private ImageView bp_clear;

	private RelativeLayout bs_rl;
	private RelativeLayout bs_gone_rl;
	private TextView bs_tv;
	private ImageView bs_clear_img;

	private RelativeLayout hw_rl;
	private RelativeLayout hw_gone_rl;
	private TextView w_tv;
	private TextView h_tv;
	private ImageView hw_clear_img;


	/**
	 * In both grids the last cell serves as the add button, checked by position in the item click
	 * listeners.
	 */
	private GridView upimg_noscrollgridview;
	private AppointImageAddjournalAdapter adapter;

	private GridView upimg_case;
	private AppointImageAddBingLiAdapter caseadapter;

	private User user;


	private EditText contentET;


	/**
	 * Both come only from the blood sugar screen result and are only written into the "sugar" JSON
	 * block.
	 */
	private String sugarCreateTime;
	private String timeQuantum;

	/**
	 * Kept apart from the request codes 1, 2 and 3 used for the entry screens, because
	 * onActivityResult runs both switches on the same requestCode.
	 */
	final int REQUEST_CODE_PICK_IMAGE = 9528;

	final int REQUEST_CAMERA = 9527;


	/**
	 * Set in onCreate to the "eeds" folder on external storage; fullFilePath is set each time the
	 * camera is started.
	 */
	private String baseFilePath = "";
	private String fullFilePath = "";
	/**
	 * Gives file names a 17-digit timestamp down to milliseconds, used for camera shots and cache
	 * copies.
	 */
	private SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddhhmmssSSS");

	/**
	 * The adapters get these same list instances, so adding an item and calling
	 * notifyDataSetChanged shows it. Items in bitmapList upload with type "0", items in
	 * casebitmapList with type "1".
	 */
	public List<ImageItem> bitmapList = new ArrayList<ImageItem>();
	public List<ImageItem> casebitmapList = new ArrayList<ImageItem>();

	/**
	 * Made once per screen instance; the same value is sent as journal.id and as journalId on
	 * every image upload.
	 */
	private String complatintId = UUIDHexGenerator.getUUID();

	private boolean case_flag = false;
	private boolean journal_flag = false;

	/**
	 * Built with no Looper argument during construction, so it runs on the main thread. what 1
	 * shows a toast, opens MyreservationActivity and closes this screen; what 2 only shows a
	 * toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Utils.show(getApplicationContext(), "主诉添加成功");
					Intent intent = new Intent(AddHealthJournalActivity.this, MyreservationActivity.class);
					startActivity(intent);
					finish();
					break;
				case 2:
					Utils.show(getApplicationContext(), "添加主诉失败");
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addhealthjournalactivity);
		user = StoreMember.getInstance().getMember(this);
		// initView must run first: the title texts and initListener below use the views it looks
		// up.
		initView();
		tvTitle.setText("添加健康日志");
		tvRight.setText("保存");
		baseFilePath = Environment.getExternalStorageDirectory() + "/eeds";
		File baseFile = new File(baseFilePath);
		// Makes sure the camera output folder exists before any photo path inside it is handed to
		// the camera.
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}
		initListener();

	}

	private void initView() {
		tvRight = (TextView) findViewById(R.id.tv_right);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvBack = (TextView) findViewById(R.id.tv_back);

		upimg_noscrollgridview = (GridView) findViewById(R.id.upimg_noscrollgridview);
		upimg_case = (GridView) findViewById(R.id.upimg_case);

		toggleButton	= (ToggleButton) findViewById(R.id.toggleButton);

		bp_rl = (RelativeLayout) findViewById(R.id.bp_rl);
		bp_rl_gone = (RelativeLayout) findViewById(R.id.bp_rl_gone);
		bp_sys_tv = (TextView) findViewById(R.id.bp_sys_tv);
		bp_dia_tv = (TextView) findViewById(R.id.bp_dia_tv);
		bp_pul_tv = (TextView) findViewById(R.id.bp_pul_tv);
		bp_clear = (ImageView) findViewById(R.id.bp_clear);

		bs_rl = (RelativeLayout) findViewById(R.id.bs_rl);
		bs_gone_rl = (RelativeLayout) findViewById(R.id.bs_gone_rl);
		bs_tv = (TextView) findViewById(R.id.bs_tv);
		bs_clear_img = (ImageView) findViewById(R.id.bs_clear_img);

		hw_clear_img = (ImageView) findViewById(R.id.hw_clear_img);
		hw_rl = (RelativeLayout) findViewById(R.id.hw_rl);
		hw_gone_rl = (RelativeLayout) findViewById(R.id.hw_gone_rl);
		w_tv = (TextView) findViewById(R.id.w_tv);
		h_tv = (TextView) findViewById(R.id.h_tv);

		contentET  = (EditText) findViewById(R.id.contentET);
		bmi_tv = (TextView) findViewById(R.id.bmi_tv);



		// Both adapters also receive this activity as a further argument.
		adapter = new AppointImageAddjournalAdapter(AddHealthJournalActivity.this, bitmapList, this);
		upimg_noscrollgridview.setAdapter(adapter);

		caseadapter = new AppointImageAddBingLiAdapter(AddHealthJournalActivity.this, casebitmapList, this);
		upimg_case.setAdapter(caseadapter);

	}

	private void initListener() {
		tvBack.setOnClickListener(myOnClickListener);
		tvRight.setOnClickListener(myOnClickListener);
		bp_rl.setOnClickListener(myOnClickListener);
		bp_clear.setOnClickListener(myOnClickListener);

		bs_clear_img.setOnClickListener(myOnClickListener);
		bs_rl.setOnClickListener(myOnClickListener);

		hw_gone_rl.setOnClickListener(myOnClickListener);
		hw_rl.setOnClickListener(myOnClickListener);
		hw_clear_img.setOnClickListener(myOnClickListener);

		toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag) {
					type = 0;
					flag = false;
				} else {
					flag = true;
					type = 1;
				}
				Log.e("TAG", "type公开私密类型==" + type);
			}
		});
		upimg_noscrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before the popup opens so the later picture result is added to bitmapList.
				journal_case = 1;
				// getChildCount counts the child views now laid out, so only the last visible cell
				// acts as the add cell.
				if (position == parent.getChildCount() - 1) {
					// At five images the limit toast is shown and no popup opens.
					if (bitmapList.size() >= 5) {
						Utils.show(getApplicationContext(), "最多只能上传5张图片");
					} else {
						//去选择图片
						initPopupWindow();
					}
				} else {
					// Any other cell opens the preview screen, passing that image's path under
					// "filePath".
					Intent intent = new Intent(AddHealthJournalActivity.this, AppointImageMexisActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("filePath", bitmapList.get(position).getImagePath());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		upimg_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same flow as the journal grid, but results go to casebitmapList.
				journal_case = 2;
				if (position == parent.getChildCount() - 1) {
					if (casebitmapList.size() >= 5) {
						Utils.show(getApplicationContext(), "最多只能上传5张图片");
					} else {
						initPopupWindow();
					}
				} else {
					Intent intent = new Intent(AddHealthJournalActivity.this, AppointImageMexisActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("filePath", casebitmapList.get(position).getImagePath());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * One listener dispatches on view id. The three rows open entry screens with request codes 1
	 * (blood pressure), 2 (blood sugar) and 3 (height and weight); the clear icons only hide the
	 * shown block.
	 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.bp_rl) {
				Intent b_intent = new Intent(AddHealthJournalActivity.this, HealthJournalAddbpActivity.class);
				startActivityForResult(b_intent, 1);

			} else if (id == R.id.bp_clear) {
				// Hiding the block is enough to drop it from the upload, since doHttpAskAddAsk
				// checks visibility; the old text stays in the views.
				bp_rl_gone.setVisibility(View.GONE);

			} else if (id == R.id.bs_rl) {
				Intent s_intent = new Intent(AddHealthJournalActivity.this, HealthJournalAddbsActivity.class);
				startActivityForResult(s_intent, 2);
			} else if (id == R.id.bs_clear_img) {
				bs_gone_rl.setVisibility(View.GONE);
			} else if (id == R.id.hw_rl) {
				Intent intentHW = new Intent(AddHealthJournalActivity.this, HealthJournalAddHWActivity.class);
				startActivityForResult(intentHW, 3);
			} else if (id == R.id.hw_clear_img) {
				hw_gone_rl.setVisibility(View.GONE);
			} else if (id == R.id.tv_right) {
				//保存健康日志
				if (TextUtils.isEmpty(contentET.getText().toString())) {
					Toast.makeText(AddHealthJournalActivity.this, "请输入日志内容", Toast.LENGTH_LONG).show();
					return;
				}
				showLodingDialog();
				Log.e("TAG", "list大小==" + bitmapList.size());

				// One map is reused by both loops and its "type" value is overwritten, which is
				// why each thread gets its own copy. The key "image"+i counts within its own list.
				map = new HashMap<String, String>();
				for (int i = 0; i < bitmapList.size(); i++) {

					Log.e("TAG", "getFilePath==" + bitmapList.get(i).getImagePath());

					Log.e("TAG", "list全部内容=" + bitmapList.toString());
					if (StringUtil.notEmpty(bitmapList.get(i).getImagePath())) {
						File dimen_file = new File(bitmapList.get(i).getImagePath());

						// Each image goes out in its own request carrying journalId and type "0".
						map.put("journalId", complatintId);
						map.put("type", "0");
						imagemap = new HashMap<String, File>();
						imagemap.put("image" + i, dimen_file);
						// each upload thread gets its own snapshot of the parameters
						final Map<String, String> params = new HashMap<String, String>(map);
						final Map<String, File> files = imagemap;

						// post does blocking network I/O, so it runs on a new thread; an
						// IOException there is only printed.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									post(Constant.BaseUrl + "IntelligentMedical/UploadJournalImg", params, files);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
				// The journal request is enqueued after the first batch of upload threads start;
				// nothing orders it against them.
				doHttpAskAddAsk();

				for (int i = 0; i < casebitmapList.size(); i++) {

					Log.e("TAG", "getFilePath==" + casebitmapList.get(i).getImagePath());

					Log.e("TAG", "list全部内容=" + casebitmapList.toString());
					if (StringUtil.notEmpty(casebitmapList.get(i).getImagePath())) {
						File dimen_file = new File(casebitmapList.get(i).getImagePath());

						// Case images are tagged with type "1".
						map.put("journalId", complatintId);
						map.put("type", "1");
						imagemap = new HashMap<String, File>();
						imagemap.put("image" + i, dimen_file);
						final Map<String, String> params = new HashMap<String, String>(map);
						final Map<String, File> files = imagemap;

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									post(Constant.BaseUrl + "IntelligentMedical/UploadJournalImg", params, files);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
				// Runs right after the threads start and the request is enqueued, not after they
				// finish.
				closeLodingDialog();
			} else if (id == R.id.tv_back) {
				finish();
			}
		}
	};
	/**
	 * Rewritten for each image in the save loops.
	 */
	Map<String, File> imagemap;
	Map<String, String> map;

	/**
	 * 1 for the journal grid, 2 for the case grid; while it is 0 a picture result is added to
	 * neither list.
	 */
	private int journal_case = 0;
	/**
	 * Shows a full-screen popup with cancel, camera and gallery actions; each action dismisses it
	 * first.
	 */
	private void initPopupWindow() {

		//调用获取资源文件的方法
		LayoutInflater inflater  = LayoutInflater. from(this);
		//把布局文件解析成View对象
		View view  = inflater.inflate(R.layout.photo_item, null);

		final  PopupWindow  popupWindow  = new  PopupWindow();
		popupWindow.setWidth(ViewGroup. LayoutParams.MATCH_PARENT );
		popupWindow.setHeight(ViewGroup. LayoutParams.MATCH_PARENT );

		//注意：设置PopupWindow之前必须设置显示的布局。
		popupWindow.setContentView(view);
		//设置是否能使用焦点
		popupWindow.setFocusable(false );
		//设置进入动画；
		popupWindow.setAnimationStyle(R. style.AnimBottom1);
		//设置显示的背景。说白了就是变成了半透明
		popupWindow.setBackgroundDrawable( new ColorDrawable(0xb0000000));
		//设置点击模态外是否可消失
		popupWindow.setOutsideTouchable( false);
		//设置是否可用（是否可以点击）
		popupWindow.setTouchable( true);
		// Replaces the AnimBottom1 style set above, so mystyle is the animation in effect.
		popupWindow.setAnimationStyle(R.style.mystyle);

		//显示PopupWindow出来：
		/**
		 * showAtLocation():显示在屏幕的特定位置
		 * 参1：父View控件；
		 * 参2：它的对齐方式；
		 * 参3，4：x和y方向的偏移位置。
		 */
		popupWindow.showAtLocation((View) this  .findViewById(R.id.add_journal),Gravity. BOTTOM, 0, 0);

		// Looked up in the inflated popup view, not in the activity layout.
		Button to_cancel = view.findViewById(R.id.to_cancel);
		TextView to_photo = view.findViewById(R.id.to_photo);
		TextView to_choose = view.findViewById(R.id.to_choose);

		to_cancel.setOnClickListener(new View.OnClickListener() {       // 取消
			@Override
			public void onClick(View v) {
				if (popupWindow != null
						&& popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		to_photo.setOnClickListener(new View.OnClickListener() {    // 拍照
			@Override
			public void onClick(View v) {
				if (popupWindow != null
						&& popupWindow.isShowing()) {
					popupWindow.dismiss();
				}

				// Without mounted external storage the camera action does nothing beyond closing
				// the popup; a missing camera app is ignored.
				if (  Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					try {
						// 调用相机来拍照
						Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						//根据你所设置的存放路径创建的文件
						fullFilePath = baseFilePath + "/" + SDF.format(new Date()) + ".jpg";
						// The camera writes the photo to this file Uri, and onActivityResult reads
						// the same path from fullFilePath.
						Uri imageUri = Uri.fromFile(new File(fullFilePath));
						it.putExtra("orientation",0);
						it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						startActivityForResult(
								it, REQUEST_CAMERA);
					} catch (ActivityNotFoundException anf) {
					}
				}
			}
		});

		to_choose.setOnClickListener(new View.OnClickListener() {     // 从相册选择
			@Override
			public void onClick(View v) {
				if (popupWindow != null
						&& popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				Intent intent;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				{
					// 4.4
					intent = new Intent(Intent.ACTION_PICK);
					Log.e("TAG", "高版本");
				}
				else
				{
					// 4.4以下
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					Log.e("TAG", "低版本");
				}
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);

			}
		});
	}



	//健康上传。血压，血糖，身高，体重
	/**
	 * bloodSugar : 血糖
	 * sugarCreateTime : 血糖测量时间
	 * timeQuantum : 测量时间段
	 * height : 身高
	 * heightUnit : CM
	 * weight : 体重
	 * weightUnit : KG
	 * systolic："收缩压"
	 * bloodUnit："血压单位"
	 * diastolic：舒张压
	 * pulse：脉搏
	 * pulseUnit：脉搏单位
	 */


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The first switch handles the entry screens and checks only data != null, not resultCode;
		// the second handles pictures and checks resultCode.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1:
				if (data != null)
				{
					bp_rl_gone.setVisibility(View.VISIBLE);
					
					bp_sys_tv.setText(data.getExtras().getString("syskey"));
					bp_dia_tv.setText(data.getExtras().getString("diakey"));

					// getColor bands: systolic 90–140, diastolic 60–90. For example, 150 is above
					// 140 and gets co1; 85 lies inside 60–90 and gets cg1.
					bp_sys_tv.setTextColor(getResources().getColor(getColor(Integer.parseInt(data.getExtras().getString("syskey")),90,140)));
					bp_dia_tv.setTextColor(getResources().getColor(getColor(Integer.parseInt(data.getExtras().getString("diakey")),60,90)));

					// A pulse string of "null" shows 0 and keeps the default color; any other
					// value is parsed and colored with the 60–90 band.
					if(data.getExtras().getString("pulkey").equals("null"))
					{
						bp_pul_tv.setText("0");
					}else {

						bp_pul_tv.setText(data.getExtras().getString("pulkey"));
						bp_pul_tv.setTextColor(getResources().getColor(getColor(Integer.parseInt(data.getExtras().getString("pulkey")),60,90)));
					}

				}
				break;
			case 2:
				if (data != null)
				{
					bs_gone_rl.setVisibility(View.VISIBLE);
					
					bs_tv.setText(data.getExtras().getString("bskey"));
					// Blood sugar band 4.5–10: 12.3 gets co1, 3.9 gets cr1, 6.0 gets cg1.
					bs_tv.setTextColor(getResources().getColor(getColor(Double.valueOf(data.getExtras().getString("bskey")),4.5,10)));
					timeQuantum = (data.getExtras().getString("timeQuantum"));
					sugarCreateTime = (data.getExtras().getString("sugarCreateTime"));
				}

				break;
			case 3:
				if (data != null)
				{
					hw_gone_rl.setVisibility(View.VISIBLE);
					h_tv.setText(data.getExtras().getString("hkey"));
					w_tv.setText(data.getExtras().getString("wkey"));

					// BMI = weight / (height in metres)². With hkey "170" and wkey "65": meters =
					// 1.7, ratio = 65 / 2.89 ≈ 22.49, shown as "22.49". The float casts do the
					// division in float precision before widening.
					DecimalFormat df = new DecimalFormat("0.00");
					double h = Double.valueOf(data.getExtras().getString("hkey"));
					double w = Double.valueOf(data.getExtras().getString("wkey"));
					double meters = (float) h / 100;
					double ratio = (float) w / (meters * meters);
					String bmiker = df.format(ratio);

					bmi_tv.setText(bmiker);
				}
				break;


		}


		// Picture results, told apart by the codes set when the popup started the camera or
		// gallery.
		switch (requestCode) {
			case REQUEST_CODE_PICK_IMAGE:
				if (resultCode == RESULT_OK) {

					Uri uri = data.getData();
					ContentResolver cr = getContentResolver();

					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						// BitmapFactory rounds inSampleSize down to a power of two, so 10 acts as
						// 8 and each side is scaled to about one eighth.
						options.inSampleSize = 10;   //width，hight设为原来的十分一
						bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);
						// If decoding fails, nothing is added to either list.
						if (null == bitmap) {
							return;
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					//第一步：把图片选择并显示图片
					ImageItem takePhoto = new ImageItem();
					// Gives a readable file path, either from MediaStore or from a cache copy;
					// this path later becomes the upload File, and a null path is skipped at save
					// time.
					takePhoto.setImagePath(getImagePath(uri));
					takePhoto.setBitmap(bitmap);
					if (journal_case == 1) {
						bitmapList.add(takePhoto);
					} else if (journal_case == 2) {
						casebitmapList.add(takePhoto);
					}

					// Both adapters are refreshed because only journal_case knows which list
					// changed.
					adapter.notifyDataSetChanged();
					caseadapter.notifyDataSetChanged();


				}
				break;
			case REQUEST_CAMERA:
				// The photo is read back from fullFilePath, which was chosen
				// before the camera started.
				if (resultCode == RESULT_OK) {
					// Decodes a thumbnail about 80 pixels on its larger side, as set up in
					// getBitmap.
					bitmap = getBitmap(fullFilePath, true);
					//第一步：把图片选择并显示图片
					ImageItem takePhoto = new ImageItem();
					takePhoto.setImagePath(fullFilePath);
					takePhoto.setBitmap(bitmap);

					if (journal_case == 1) {
						Log.e("TAG", "jaournal_case为1==" + fullFilePath);
						bitmapList.add(takePhoto);
					} else if (journal_case == 2) {
						Log.e("TAG", "jaournal_case为2==" + fullFilePath);
						casebitmapList.add(takePhoto);
					}

					adapter.notifyDataSetChanged();
					caseadapter.notifyDataSetChanged();
				} else {
					// A cancelled or failed capture is only logged, and nothing is added.
					Log.e("TAG", "被拦截==" + resultCode);
				}
				break;
		}
	}

	/**
	 * 添加日志信息
	 */

	private void doHttpAskAddAsk() {


		/**
		 * 封装json数据
		 * userId : 用户ID
		 *
		 * journal : {
		 * type : 类型(0或1, 0:公开,1:私密)
		 * content : 内容
		 * */

		JSONObject json = new JSONObject();
		// All three sub-objects are created every time but attached to json only inside the
		// matching visibility check.
		JSONObject bloodJson = new JSONObject();
		JSONObject weiHeiJson = new JSONObject();
		JSONObject sugarJson = new JSONObject();

		try {

			json.put("userId", user.getId());

			JSONObject j = new JSONObject();

			// type is sent as the string "0" or "1", not as a number.
			j.put("type", ""+type);
			j.put("content", contentET.getText().toString());
			j.put("id",complatintId);

			json.put("journal", j);


			// The values sent are the texts now in the views, as set by onActivityResult.
			if (bp_rl_gone.getVisibility() == View.VISIBLE) {

				bloodJson.put("systolic", bp_sys_tv.getText().toString());//收缩压
				bloodJson.put("diastolic", bp_dia_tv.getText().toString());//舒张压
				bloodJson.put("pulse", bp_pul_tv.getText().toString());//脉搏
				bloodJson.put("bloodUnit", "mmHg");//血压单位
				bloodJson.put("pulseUnit", "bpm");//脉搏单位
				json.put("blood", bloodJson);
				Log.e("TAG","血压为显示状态");
			}


			if (hw_gone_rl.getVisibility() == View.VISIBLE) {

				weiHeiJson.put("height", h_tv.getText().toString());//身高
				weiHeiJson.put("heightUnit", "CM");//CM
				weiHeiJson.put("weight", w_tv.getText().toString());//体重
				weiHeiJson.put("weightUnit", "KG");//KG

				json.put("weiHei", weiHeiJson);
			}


			if (bs_gone_rl.getVisibility() == View.VISIBLE) {

				sugarJson.put("sugarCreateTime", sugarCreateTime);
				sugarJson.put("bloodSugar", bs_tv.getText().toString());
				sugarJson.put("bloodSugarUnit", "nmol/L");
				sugarJson.put("timeQuantum", timeQuantum);
				json.put("sugar", sugarJson);
			}
			// A JSONException is only printed; the request below is still sent with whatever was
			// built.
			Log.e("TAG","封装json==" + json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// Asynchronous: sends the JSON string and the user's city code, and the callback runs
		// later.
		Retrofit.getApi().addHealthDaily(json.toString(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity data, String message) {
				if (isSuccess) {
					// An empty ReJson only triggers a toast; the flag check below still runs.
					ReJson reJson = JsonUtils.fromJson(data.getData().toString(), ReJson.class);
					if (reJson != null && reJson.getData() != null) {
					} else {
						Toast.makeText(AddHealthJournalActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
					}
					try {
						JSONObject js = new JSONObject(data.getData().toString());
						// js.get returns an Object, so this matches only the string "0"; a numeric
						// 0 in the reply counts as failure. A JSONException here is ignored, and
						// an unsuccessful call does nothing.
						if( "0".equals(js.get("flag"))){

							finish();

						}else{
							Toast.makeText(AddHealthJournalActivity.this,"提交日志失败",Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
					}
				}
			}
		}));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * 根据地址将图片显示在屏幕上
	 *
	 * @param path     地址
	 * @param isHeight 是否是高度
	 * @return
	 */
	private Bitmap getBitmap(String path, boolean isHeight) {
		// The first pass only reads the size (pic is null then). The larger of the two side ratios
		// to 80 becomes inSampleSize: for 3000×4000, wRatio = 38 and hRatio = 50, so 50 is used,
		// rounded down to 32, giving about 94×125.
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		Bitmap pic = BitmapFactory.decodeFile(path, op);
		op.inSampleSize = 1;
		int wRatio = (int) Math.ceil(op.outWidth / (float) 80);
		int hRatio = (int) Math.ceil(op.outHeight / (float) 80);
		if (hRatio < wRatio) {
			op.inSampleSize = wRatio;
		} else {
			op.inSampleSize = hRatio;
		}
		op.inJustDecodeBounds = false;
		pic = BitmapFactory.decodeFile(path, op);
		return pic;
	}

	/**
	 * Resolves a content Uri to a file path through the MediaStore DATA column of the first row.
	 * The cursor is managed by the activity. When no readable path is found, the content is
	 * copied into the cache directory and that copy's path is returned.
	 */
	private String getImagePath(Uri bookUri) {
		String imagePath;
		// 获取图片的实际路径
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = managedQuery(bookUri,
				proj, // Which columns to return
				null, // WHERE clause; which rows to return
				// (all rows)
				null, // WHERE clause selection arguments
				// (none)
				null); // Order-by clause (ascending by name)
		if (cursor != null) {
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			// getColumnIndex returns -1 when the column is missing, so the row is read only with a
			// valid index.
			if (column_index >= 0 && cursor.moveToFirst()) {
				imagePath = cursor.getString(column_index);
				// A path that is null or can't be read falls through to copying the content.
				if (imagePath != null && new File(imagePath).canRead()) {
					return imagePath;
				}
			}
		}
		return copyToCache(bookUri);
	}

	/**
	 * Copies the Uri's content into a timestamp-named .jpg in the cache folder and returns its
	 * path. It returns null when no stream opens or on an IOException; the finally block closes
	 * both streams.
	 */
	private String copyToCache(Uri uri) {
		File out = new File(getCacheDir(), SDF.format(new Date()) + ".jpg");
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			FileOutputStream os = new FileOutputStream(out);
			try {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					os.write(buf, 0, len);
				}
			} finally {
				os.close();
				in.close();
			}
			return out.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * CRLF line end and the "--" prefix used to build multipart boundaries.
	 */
	private static String end = "\r\n";
	private static String twoHyphens = "--";

	/**
	 * Writes a multipart/form-data POST by hand: one text part per param entry, one binary part
	 * per file, then the closing boundary, and returns the response body on status 200. Each
	 * boundary is a new random UUID. Callers in this class ignore the returned string.
	 */
	public String post(String path, Map<String, String> param, Map<String, File> files) throws IOException
	{
		String boundary = UUID.randomUUID().toString();
		URL url = new URL(path);
		URLConnection urlConnection = url.openConnection();

		HttpURLConnection uRLConnection = (HttpURLConnection) urlConnection;
		//设置超时的时间
		uRLConnection.setReadTimeout(1000 * 10);

		//打开输入输出流
		uRLConnection.setDoInput(true);
		uRLConnection.setDoOutput(true);

		//禁用缓存
		uRLConnection.setUseCaches(false);

		//设置请求的方式
		uRLConnection.setRequestMethod("POST");//注意大写

		uRLConnection.setRequestProperty("connection", "keep-alive");
		uRLConnection.setRequestProperty("Charsert", "UTF-8");
		uRLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

		StringBuilder builder = new StringBuilder();
		// Each text part: boundary line, Content-Disposition with the key, type and encoding
		// headers, a blank line, then the value.
		for (Map.Entry<String, String> entry : param.entrySet()) {
			builder.append(twoHyphens).append(boundary).append(end);
			builder.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + end);
			builder.append("Content-Type: text/plain; charset=" + "UTF-8" + end);
			builder.append("Content-Transfer-Encoding: 8bit" + end);
			builder.append(end);
			builder.append(entry.getValue());
			builder.append(end);
		}

		//上传参数
		DataOutputStream outputStream = new DataOutputStream(uRLConnection.getOutputStream());

		// getBytes with no argument uses the platform default charset.
		outputStream.write(builder.toString().getBytes());

		if (files != null) {

			for (Map.Entry<String, File> entry : files.entrySet()) {

				StringBuilder fileBuf = new StringBuilder();
				// Every file part uses the form name "uploadfile"; the map key only tells the
				// entries apart.
				fileBuf.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\""
						+ entry.getValue().getName() + "\"" + end);
				//把头部的拼接数据写道输出流里面

				outputStream.write((twoHyphens + boundary + end + fileBuf.toString()
						+"Content-Type: application/octet-stream; charset="
						+ "UTF-8" + end + end).getBytes());

				//使用输入流读取由客户者选择指定的文件
				InputStream inputStream = new FileInputStream(entry.getValue());
				//输出流读取文件的内容
				byte[] bytes = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(bytes)) != -1) {
					outputStream.write(bytes, 0, len);

				}
				inputStream.close();

				// The CRLF ends the file bytes before the next boundary or the closing one.
				outputStream.write(end.getBytes());
			}
		}

		// The closing delimiter is "--" + boundary + "--" followed by CRLF.
		byte[] end_data = (twoHyphens + boundary + twoHyphens + end)
				.getBytes();
		//最后一块输入流
		outputStream.write(end_data);

		outputStream.flush();

		// Blocks until the server replies; HttpURLConnection's getInputStream throws IOException
		// for error statuses, which ends up in the thread's catch.
		int res = uRLConnection.getResponseCode();
		InputStream in = uRLConnection.getInputStream();
		StringBuilder sb1 = new StringBuilder();
		//返回服务端数据
		if (res == HttpURLConnection.HTTP_OK) {
			int ch;
			// Reads one byte at a time and casts each to a char.
			while ((ch = in.read()) != -1) {
				sb1.append((char) ch);
			}
			// On status 200 only the response body is read. Closing the screen is left to the
			// journal request.
			// This gives the calling worker thread a Looper. Each upload runs on its own new
			// Thread, so prepare() is called at most once per thread.
			Looper.prepare();
		}
		outputStream.close();
		uRLConnection.disconnect();
		return sb1.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 设置颜色值
	 *
	 * @param key  判断值
	 * @param low  最低值
	 * @param hign 最高值
	 * @return 颜色id
	 */
	private int getColor(double key, double low, double hign) {
		int co_id;
		if (key < low) {
			co_id = R.color.cr1;
		} else if (key > hign) {
			co_id = R.color.co1;
		} else {
			co_id = R.color.cg1;
		}
		return co_id;
	}


}
