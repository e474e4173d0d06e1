package com.sensetime.liveness.motion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.near.certification.R;
import com.talreren.near.certification.databinding.CommonActivityLivenessMotionBinding;

/**
 * Motion liveness screen. Callers start it for a result with the extras "extra_difficulty",
 * "extra_voice", "extra_sequences", "extra_browocclusion", "extra_detecttimeout",
 * "extra_threshold" (and "certificate_src" / "EXTRA_FROM_SOURCE"), and read back on RESULT_OK
 * "data_result_local_path" (face images), "data_result_liveness_path" and "data_result_signature",
 * otherwise "result_deal_error_code".
 * <p>
 * The detection itself runs in the vendor's camera engine, which is not part of this build: the
 * screen answers as a device where liveness can't run, finishing with
 * {@link ActivityUtils#RESULT_LIVENESS_UNAVAILABLE} and no images. It never reports a pass.
 */
@Route(path = "/module_certification/MotionLivenessActivity")
public class MotionLivenessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonActivityLivenessMotionBinding binding = CommonActivityLivenessMotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TextView title = findViewById(R.id.tv_liveness_title);
        title.setText(ActivityUtils.covertResultCodeToString(ActivityUtils.RESULT_LIVENESS_UNAVAILABLE));

        Intent data = new Intent();
        data.putExtra("result_deal_error_code", ActivityUtils.ERROR_LIVENESS_UNAVAILABLE);
        setResult(ActivityUtils.RESULT_LIVENESS_UNAVAILABLE, data);
        finish();
    }
}
