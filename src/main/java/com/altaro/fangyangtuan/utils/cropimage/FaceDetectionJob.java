package com.altaro.fangyangtuan.utils.cropimage;

import java.util.concurrent.CountDownLatch;

/**
 * Background job of the crop screen's start: once the UI thread has placed the image, it runs
 * the face detection that puts up the crop window.
 */
class FaceDetectionJob implements Runnable {
	final CropImage crop;

	FaceDetectionJob(CropImage crop_) {
		crop = crop_;
	}

	@Override
	public void run() {
		final CountDownLatch placed = new CountDownLatch(1);
		crop.handler.post(new Runnable() {
			@Override
			public void run() {
				crop.cropImageView.center(true, true);
				placed.countDown();
			}
		});
		try {
			placed.await();
		} catch (InterruptedException e) {
			return;
		}
		crop.runnable.run();
	}
}
