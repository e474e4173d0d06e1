/*
 * Runs the registration step that collects life photos in a three-column grid of six slots.
 * initData fills the adapter with six empty entities. Tapping an empty slot opens image selection
 * through NearUploadMediaView, and the returned paths are written into empty slots in order. Both
 * the selection callback and the adapter listener enable or disable the submit text and show or
 * hide the optional view. Submitting copies the adapter's items into the profile entity and
 * advances, and each interaction reports an event on one resource key that a different ext string
 * tells apart.
 */
package com.talreren.near.register

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterLifePhotosBinding
import com.talreren.near.register.photos.RegisterPhotosItemAdapter
import com.talreren.near.register.photos.RegisterPhotosItemEntity

class RegisterLifePhotosFragment : BasicRegisterFragment<FragmentRegisterLifePhotosBinding>() {
    /**
     * Created lazily once per fragment; initData attaches it to the grid and bindListener
     * registers both of its callbacks.
     */
    private val registerPhotosItemAdapter by lazy {
        RegisterPhotosItemAdapter()
    }

    /**
     * Built with the fragment when the fragment is constructed; its intercept callback hands back
     * the chosen image paths.
     */
    private val nearUploadMediaView: NearUploadMediaView = NearUploadMediaView(this)

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    /**
     * Every busy check also reports a page event with ext string "2" before returning the base
     * result.
     */
    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_livePhotoPage")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2")
            .withReportTypeTwo()
            .uploadNow()
        return super.isBusy()
    }

    private fun submitPhotos() {
        // With zero uploaded photos the step is blocked with a toast and the profile is left
        // unchanged.
        if (registerPhotosItemAdapter.countUploaded() <= 0) {
            ToastUtils.showToastRes(context, R.string.register_life_photos_empty_tip)
        } else {
            // Stores the adapter's item list as returned, which can still hold entities whose url
            // is empty.
            profileEntity?.photoList = registerPhotosItemAdapter.items
            goToNextStep(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_life_photos
    }

    override fun getStepIndex(): Int {
        return 10
    }

    override fun initData() {
        super.initData()
        updateProgress()
        // Submit starts disabled because all six slots are empty at this point.
        setButtonEnableUI(mBinding.addPhotoText, false)
        var binding = mBinding
        binding.photoList.run {
            // Three columns lay the six slots out as two rows of three.
            layoutManager = GridLayoutManager(context, 3)
            adapter = registerPhotosItemAdapter
        }
        val items = mutableListOf<RegisterPhotosItemEntity>()
        // Six placeholder entities with no url; a slot counts as empty until its url is set.
        for (index in 0 until 6) {
            items.add(RegisterPhotosItemEntity())
        }
        registerPhotosItemAdapter.replaceItems(items)

        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_livePhotoPage")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne()
            .uploadNow()
    }

    override fun bindListener() {
        registerPhotosItemAdapter.setOnItemClickListener(object :
            CommonBindingRecyclerViewAdapter.OnItemClickListener<RegisterPhotosItemEntity> {
            override fun onItemClick(position: Int, itemEntity: RegisterPhotosItemEntity) {
                // Only empty slots open image selection; a tap on a filled slot does nothing here.
                if (TextUtils.isEmpty(itemEntity.url)) {
                    nearUploadMediaView.configureAndClick(object :
                        NearUploadMediaView.LocalImageInterceptListener {
                        override fun onImagesIntercepted(imgs: List<String>) {
                            // Each picked image goes into the first still empty slot
                            for (url in imgs) {
                                // Blank paths are skipped, and paths beyond the number of empty
                                // slots find no slot and are dropped: with 2 empty slots and 3
                                // paths, the third is not placed.
                                if (!TextUtils.isEmpty(url)) {
                                    for (entity in registerPhotosItemAdapter.items) {
                                        if (TextUtils.isEmpty(entity.url)) {
                                            entity.url = url
                                            break
                                        }
                                    }
                                }
                            }
                            // One full refresh after every path has been placed, rather than one
                            // per slot.
                            registerPhotosItemAdapter.notifyDataSetChanged()
                            setButtonEnableUI(mBinding.addPhotoText, true)
                            hideOptionalView()
                        }

                    }, registerPhotosItemAdapter.countEmpty())
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_reg_livePhotoPage")
                        .withAccessPoint(2)
                        .withExtString1(AccountManager.getInstance().registerPhone)
                        .withExtString2("3")
                        .withReportTypeTwo()
                        .uploadNow()
                }
            }
        })
        // Each time the adapter fires this listener, the button and optional view are recomputed
        // from countUploaded, so falling back to zero uploaded disables submit and shows the
        // optional view again.
        registerPhotosItemAdapter.setListener {
            val hasPhoto = registerPhotosItemAdapter.countUploaded() > 0
            setButtonEnableUI(mBinding.addPhotoText, hasPhoto)
            if (hasPhoto) {
                hideOptionalView()
            } else {
                showOptionalView()
            }
        }
        // The ext string "1" event is sent after submitPhotos, whether or not the empty check let
        // the step advance.
        ViewsUtil.setOnThrottledClickListener(mBinding.addPhotoText) {
            submitPhotos()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_livePhotoPage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("1")
                .withReportTypeTwo()
                .uploadNow()
        }
    }

    /**
     * Emptied by clearViewCache, which onDestroyView calls after the base teardown.
     */
    private val photoViewCache = mutableMapOf<Int, View>()
    override fun clearViewCache() {
        photoViewCache.clear()
    }

    /**
     * Returns true for every input.
     */
    override fun shouldShowView(show: Boolean): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
