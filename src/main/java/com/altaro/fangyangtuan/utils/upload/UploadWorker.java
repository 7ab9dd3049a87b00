/*
 * Sends one image to a server URL as a multipart POST and reports the parsed reply through an
 * UploadWorkerCallback. execute stores the request and callback, then doUpload runs on the calling
 * thread: it takes bytes from request.data or the file at request.path, posts them with postImage
 * and reads the JSON reply. Only a reply whose verify.sign is "success" ends in onSuccess; every
 * other outcome ends in onFailure.
 */
package com.altaro.fangyangtuan.utils.upload;

import com.altaro.fangyangtuan.utils.BitmapUtil;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadWorker {
	
	/**
	 * Carries the local path or raw bytes in, and the server's reply fields and a status back out
	 * to the callback.
	 */
	public static class UploadResult {
		public String path;
		public byte[] data;
		public int status;
		public String headPic;
		public String imageServerUrl;
		public String imageUrl;
		public String desc;
	}
	
	/**
	 *
	 * 上传过程回调
	 */
	public interface UploadWorkerCallback {
		void onStart(UploadResult result);
		void onFailure(UploadResult result);
		void onSuccess(UploadResult result);
	}
	
	public final int STATE_NONE = 0;
	public final int STATE_UPLOADING = 1;
	public final int STATE_DONE = 2;
	
	private UploadWorkerCallback callback = null;
	
	private UploadResult request = null;
	private String imagePath = null;
	
	public UploadWorker(String imagePath) {
		this.imagePath = imagePath;
	}
	
	/**
	 * 执行上传任务
	 */
	public String execute(UploadResult result, UploadWorkerCallback callback) {
		
		// execute blocks until the post finishes, then returns "0" after onSuccess or null after
		// onFailure.
		this.callback = callback;
		this.request = result;

		return doUpload();
		
	}
	 
	private String doUpload() {
		int loadedByteNum = 0;
		long fileLength = 0;
		File file = null;
		// Raw bytes take precedence over the file: fileLength comes from the array, and the path
		// then matters only for the image suffix.
		if (request.data != null) {
			file = PublicFunction.getFileByPath(request.path);
			fileLength = request.data.length;
		} else {
			if (request.path != null) {
				file = PublicFunction.getFileByPath(request.path);
				fileLength = file.length();
				// A missing file fails as an unreadable one does, not as an empty upload.
				if (!file.exists()) {
					request.status = STATE_UPLOADING;
					if (callback != null) {
						callback.onFailure(request);
					}
					return null;
				}
			}
		}
		
		byte[] bufByte = null;

		String headPic = "";
        String imageServerUrl = "";
        String imageUrl = "";
        String desc = "";
		// With fileLength 0, from an empty file or a request with neither data nor path, the loop
		// never runs and onSuccess reports empty strings.
		while (loadedByteNum < fileLength) {
			String strUrl = imagePath;
			// 每次请求最多发送 5120000 字节
			int len = 5*1024 * 1000;
			// For example, a 6,000,000-byte file gives byteNum 5120000, since 0 + 5120000 fits; a
			// 300,000-byte file gives byteNum 300000.
			int byteNum = (int)(fileLength - loadedByteNum);
			if ((loadedByteNum + len) <= fileLength) {
				byteNum = len;
			}
			bufByte = new byte[byteNum];
			
			String suffix = BitmapUtil.getImageSuffix(request.path);
			if (request.data != null) {
				System.arraycopy(request.data, 0, bufByte, 0, (int)fileLength);
			} else {
				if (request.path != null) {
					FileInputStream inputStream = null;
					try {
						inputStream = new FileInputStream(file);
						inputStream.read(bufByte, 0, byteNum);
					} catch (Exception e) {
						e.printStackTrace();
						request.status = STATE_UPLOADING;
						if (callback != null) {
							callback.onFailure(request);
						}
						return null;
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			// postImage yields the reply as JSON text, or null on any transport, status or parse
			// problem.
			String fileInfo = postImage(bufByte, suffix, strUrl);
			if (fileInfo != null) {
				if (request != null) {
					request.status = STATE_DONE;
					try {
						JSONObject jb = new JSONObject(fileInfo);
						JSONObject verify = PublicFunction.getJsonObject(jb, "verify");
						desc = PublicFunction.getJsonString(verify,"desc");
						String sign = PublicFunction.getJsonString(verify, "sign");
						// Only a verify.sign of exactly "success" counts as accepted.
						if (!sign.equals("success")){
							// 服务器校验失败
							if (request != null) {
								request.status = STATE_UPLOADING;
							}
							if (callback != null) {
								callback.onFailure(request);
							}
							return null;
						}else{
							JSONArray array = jb.getJSONArray("data");
							// The returned fields come from the first object in the data array.
							JSONObject jo = (JSONObject) array.get(0);
							headPic = PublicFunction.getJsonString(jo, "headPic");
							imageServerUrl = PublicFunction.getJsonString(jo, "imageServerUrl");
							imageUrl = PublicFunction.getJsonString(jo, "imageUrl");
							request.headPic = headPic;
							request.imageServerUrl = imageServerUrl;
							request.imageUrl = imageUrl;
							request.desc = desc;
						}
						
						// Marking every byte as sent ends the loop, so one accepted reply finishes
						// the upload.
						loadedByteNum =  (int) fileLength;
						if (callback != null) {
							callback.onStart(request);
						}
					} catch (JSONException ex){
						request.status = STATE_UPLOADING;
						if (callback != null) {
							callback.onFailure(request);
						}
						return null;
					}
				}
			} else {
				if (request != null) {
					request.status = STATE_UPLOADING;
				}
				if (callback != null) {
					callback.onFailure(request);
				}
				return null;
			}
		}
		if (request != null) {
			// Success leaves status at STATE_NONE, while each failure path leaves STATE_UPLOADING.
			request.status = STATE_NONE;
			request.headPic = headPic;
			request.imageServerUrl = imageServerUrl;
			request.imageUrl = imageUrl;
			request.desc = desc;
		}
		if (callback != null) {
			callback.onSuccess(request);
		}
		return "0";
	}
	
	/**
	 * postImage makes one multipart/form-data POST with a fresh client and returns the reply body
	 * re-serialized as JSON, or null.
	 */
	@SuppressWarnings("deprecation")
	private String postImage(byte[] byteImage, String suffix, String urlString) {
		String result = null;
		int offset = 0;
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 100000);
		HttpConnectionParams.setSoTimeout(httpParameters, 200000);
		HttpClient client = new DefaultHttpClient(httpParameters);

		try {
			HttpResponse response = null;
			if (byteImage != null) {
				HttpPost httpPost = new HttpPost(urlString);
				String BOUNDARY = "7dbfa4406b6";
				httpPost.setHeader("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);
				httpPost.setHeader("Accept-Encoding", "identity");

				// The body is this part header, then the image bytes, then the closing boundary;
				// the part is named file, with filename 1.<suffix>.
				byte[] bytes1 = ("\r\n\r\n--" + BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"file\"; filename=\""
						+ "1." + suffix + "\"\r\nContent-Type: image/" + suffix + "\r\n\r\n").getBytes();
				byte[] bytes2 = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();

				byte byteData[] = new byte[bytes1.length + byteImage.length + bytes2.length];
				int dataOffset = 0;
				System.arraycopy(bytes1, 0, byteData, dataOffset, bytes1.length);
				dataOffset += bytes1.length;
				System.arraycopy(byteImage, 0, byteData, dataOffset, byteImage.length);
				dataOffset += byteImage.length;
				System.arraycopy(bytes2, 0, byteData, dataOffset, bytes2.length);
				dataOffset += bytes2.length;

				ByteArrayEntity byteArrayEntity = new ByteArrayEntity(byteData);
				httpPost.setEntity(byteArrayEntity);
				response = client.execute(httpPost);
			}
			if (response == null || response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			// getContentLength is negative when the server sends no length, so such replies count
			// as failure, as do empty ones.
			int responseLength = (int)response.getEntity().getContentLength();
			if (responseLength <= 0) {
				return null;
			}
			byte[] data = new byte[responseLength];
			InputStream inputStream = response.getEntity().getContent();
			// read may return fewer bytes than asked, so it repeats until the whole declared
			// length has arrived.
			while (offset < responseLength) {
				offset += inputStream.read(data, offset, responseLength - offset);
			}
			inputStream.close();
			if (StringUtils.isCompressed(response)) {
				data = StringUtils.decompress(data);
			}
			// Parsing and re-serializing keeps only a JSON object; a parse error is caught below
			// and yields null.
			JSONObject jo = new JSONObject(PublicFunction.bytesToString(data));
			result = jo.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The connection manager is shut down after every call, so no connection is reused
			// between posts.
			client.getConnectionManager().shutdown();
		}

		return result;
	}
	

}
