/*
 * Server side of the imageprocess interface, running inside InstaFrameService: border requests go
 * to the service's makeFrameBoder, asset decoding unpacks bundled archives, file deletion goes
 * through SystemUtils, and the ad request becomes a broadcast for EditorService.
 */
package com.LorreLio.instaframe.ipc;

import android.content.Intent;

import com.LorreLio.instaframe.app.AppConfig;
import com.LorreLio.instaframe.app.InstaFrameApp;
import com.LorreLio.instaframe.utils.SystemUtils;
import com.LorreLio.instaframe.utils.AppUtils;

class ImageProcessImpl extends imageprocess.Stub {

    final InstaFrameService service;
    ImageProcessImpl(InstaFrameService instaFrameService) {
        service = instaFrameService;

    }

    /**
     * Does the same work as makebodersync, but the proxy sends this call one-way, so the caller
     * does not wait for the path.
     */
    @Override
    public void makeboderasync(int index, int ratio) {
        service.makeFrameBoder(index, ratio);
    }

    @Override
    public void clearspaceasync() {

    }

    @Override
    public void decode_asserts() {
        // The data directory is prepared before the seven archives are unzipped, each into a
        // folder with the same base name.
        AppUtils.prepareDataDir();
        AppUtils.unzipAsset("emoji.dat", "emoji");
        AppUtils.unzipAsset("love.dat", "love");
        AppUtils.unzipAsset("mask.dat", "mask");
        AppUtils.unzipAsset("birthday.dat", "birthday");
        AppUtils.unzipAsset("thanks.dat", "thanks");
        AppUtils.unzipAsset("mas.dat", "mas");
        AppUtils.unzipAsset("WorldCup.dat", "WorldCup");
    }

    @Override
    public synchronized int deleteFile(String path) {
        SystemUtils.deleteMediaFile(InstaFrameApp.getAppContext(), path);
        return 0;
    }

    @Override
    public String makebodersync(int index, int ratio) {
        return service.makeFrameBoder(index, ratio);
    }

    @Override
    public void showInterstitialAd() {
        Intent intent = new Intent(AppConfig.interstitialAdAction);
        // Limiting the broadcast to this package keeps it within the app's own receivers.
        intent.setPackage(service.getApplicationContext().getPackageName());
        service.sendBroadcast(intent);
    }
}
