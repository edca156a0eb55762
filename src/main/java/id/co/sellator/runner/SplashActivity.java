/*
 * Shows a splash image through Glide, and on every resume asks the backend for its version through
 * MyApp.apiService, handing the response to VersionCheckCallback. onCreate builds the image
 * request step by step: a drawable request for the splash resource, then a signature from an
 * app-version key and the night-mode bits. It next applies a center-crop transform and picks
 * options from the ImageView's scale type. Finally it chooses a view target by transcode class.
 * openMainActivity is public so other code can trigger the switch to MainActivity.
 */
package id.co.sellator.runner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.webview.VersionCheckCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.util.UUID;

public class SplashActivity extends AppCompatActivity {
    public static final int REQUEST_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView imageView = findViewById(R.id.custom_loading_imageView);
        // The request manager comes from this activity, so the load follows the activity's
        // lifecycle.
        RequestManager requestManager = Glide.get(this).requestManagerRetriever.get(this);
        Integer resourceId = R.drawable.splashg;
        RequestBuilder drawableBuilder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        RequestBuilder requestBuilder = drawableBuilder.loadGeneric(resourceId);

        // Signature of the resource: app version key plus the night mode bits
        Context context = drawableBuilder.context;
        String packageName = context.getPackageName();
        // Version keys are cached per package name. On a miss, the key is built from versionCode,
        // or from a random UUID when package info cannot be read. putIfAbsent keeps any key
        // another caller stored first, and the local key is used only when none was there.
        Key versionKey = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.get(packageName);
        PackageInfo info = null;
        if (versionKey == null) {
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // info stays null.
            }
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            ObjectKey objectKey = new ObjectKey(version);
            versionKey = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.putIfAbsent(packageName, objectKey);
            if (versionKey == null) {
                versionKey = objectKey;
            }
        }
        // Light and dark configurations get different signatures, so a cached splash from one mode
        // is not reused in the other.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        AndroidResourceSignature signature = new AndroidResourceSignature(nightMode, versionKey);
        BaseRequestOptions signedBuilder = requestBuilder.apply(new RequestOptions().signature(signature)).selfOrThrowIfLocked();
        DownsampleStrategy.CenterOutside centerOutside = DownsampleStrategy.CENTER_OUTSIDE;
        RequestBuilder centerCropBuilder = (RequestBuilder) signedBuilder.transform(centerOutside, new CenterCrop());

        // The load must start on the main thread and needs a non-null view.
        Util.assertMainThread();
        Preconditions.checkNotNull(imageView);
        // Without an explicit transformation, derive an optional one from the view's scale type
        BaseRequestOptions requestOptions;
        if (!BaseRequestOptions.isSet(centerCropBuilder.fields, 2048) && centerCropBuilder.isTransformationAllowed
                && imageView.getScaleType() != null) {
            // CENTER_INSIDE and FIT_XY share one case; the three FIT_ alignments share another.
            // Any other scale type keeps the builder's options as they are.
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = centerCropBuilder.clone().optionalTransform(centerOutside, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    requestOptions = centerCropBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = centerCropBuilder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                default:
                    requestOptions = centerCropBuilder;
                    break;
            }
        } else {
            requestOptions = centerCropBuilder;
        }

        GlideContext glideContext = centerCropBuilder.glideContext;
        Class transcodeClass = centerCropBuilder.transcodeClass;
        ViewTarget target;
        // The builder was created for Drawable, so the drawable target is the one taken here.
        // Bitmap requests would get a bitmap target, and anything else is rejected.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageViewTarget(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageViewTarget(imageView);
        }
        centerCropBuilder.into(target, requestOptions);
    }

    public void openMainActivity() {
        // Waits 1500 ms, then starts MainActivity and finishes the splash, so Back from the main
        // screen does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1500L);
    }

    @Override
    public void onResume() {
        // The version request is sent asynchronously each time the activity resumes, so returning
        // to the splash repeats the check.
        MyApp.apiService.getVersion().enqueue(new VersionCheckCallback(this));
        super.onResume();
    }
}
