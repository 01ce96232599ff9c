/*
 * Stand-in for the GalleryPick library (com.yancy.gallerypick), which no reachable registry serves.
 * open() asks Android's own picker for images from a headless fragment of the activity and reports
 * the picked files (read back as PictureSelector's stand-in does) through the config's IHandlerCallBack.
 */
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private static final int REQUEST_PICK = 0x6A11;
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        config.callBack.onStart();
        PickFragment fragment = new PickFragment();
        fragment.config = config;
        activity.getFragmentManager().beginTransaction().add(fragment, "GalleryPick").commitAllowingStateLoss();
    }

    @SuppressWarnings("deprecation")
    public static class PickFragment extends Fragment {
        GalleryConfig config;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (config == null) {
                // Recreated by the system without its caller: nobody waits for a result.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Android's picker hands the files back to this fragment through onActivityResult.
            try {
                startActivityForResult(PictureSelector.create(getActivity()).pickIntent(config.multiSelect), REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                config.callBack.onError();
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                if (media.getRealPath() != null) {
                    paths.add(media.getRealPath());
                }
            }
            if (resultCode == Activity.RESULT_OK && !paths.isEmpty()) {
                config.callBack.onSuccess(paths);
            } else {
                config.callBack.onCancel();
            }
            finish();
        }

        private void finish() {
            config.callBack.onFinish();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
