/*
 * Collects a new account's gender, avatar, nickname and birthday, then registers it and loads the
 * app config. The phone is resolved in onCreate from the saved state, then the intent extra, then
 * AccountManager. Each input change goes through updateSubmitButton, which caches the validity in
 * submitValid. An avatar comes from a bottom sheet, through a permission launcher, into the camera
 * or gallery launcher, and ends up in avatarPath. Submitting runs submitProfile, which posts
 * through RegisterViewModel. On success, appConfigPresenter.loadAppConfig answers through the
 * AppConfigView overrides (saveConfig, showError, setRetryVisible), which also dismiss the loading
 * indicator.
 */
package com.talreren.near.login.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.trello.rxlifecycle3.LifecycleProvider
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.LoadingManager
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AppConfigEntity
import com.talreren.business.account.entity.RegisterPhone
import com.talreren.business.utils.ZAUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.cache.DataCacheManager
import com.talreren.common.framework.network.CookieManager
import com.talreren.log.LogUtils
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityProfileSetupBinding
import com.talreren.near.login.util.LoginInterceptUtil
import com.talreren.near.login.widget.DatePickerDialog
import com.talreren.near.register.entity.BasicRegisterProfileEntity
import com.talreren.near.register.viewmodel.RegisterViewModel
import com.talreren.near.splash.AppConfigPresenter
import com.talreren.near.splash.view.AppConfigView

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ProfileSetupActivity : AppCompatActivity(), AppConfigView {
    /**
     * Assigned in onCreate before any listener is set, so every click and launcher callback that
     * touches views runs only after setContentView.
     */
    private lateinit var binding: ActivityProfileSetupBinding
    /**
     * Holds "", "male" or "female"; only setGender assigns it, and empty means nothing is chosen
     * yet. submitProfile sends 0 for "male" and 1 for anything else.
     */
    private var gender: String = ""
    /**
     * A file path, or the content URI string when the camera result has no resolvable path; empty
     * means no avatar. The validity rules require it only for "female".
     */
    private var avatarPath: String = ""
    /**
     * Kept as zero-padded "yyyy-MM-dd" (for example "1995-07-14"), because showDatePicker splits
     * it on "-" to reopen the picker on that date. Empty means unset.
     */
    private var birthday: String = ""
    /**
     * Set when setGender("male") draws the placeholder drawable while no avatar is chosen. It is
     * cleared when "female" is chosen, which removes only that placeholder.
     */
    private var avatarPlaceholderShown = false
    /**
     * Cached by updateSubmitButton so the submit click can decide whether to show the first
     * missing item.
     */
    private var submitValid = false
    private val registerViewModel: RegisterViewModel by viewModels()
    /**
     * Lazy, so the presenter is built, with this activity as its view, only once registration
     * succeeds.
     */
    private val appConfigPresenter by lazy { AppConfigPresenter(this) }
    private var phone: String? = null
    /**
     * TakePicture reports only a boolean, so the FileProvider URI given to the camera is kept here
     * for the result callback to display and store.
     */
    private var pendingPhotoUri: Uri? = null

    /**
     * Declared as fields because the Activity Result API requires registration before the activity
     * is started. A grant continues straight into launchCamera, and a denial only shows a toast.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchCamera()
            } else {
                Toast.makeText(this, "需要相机权限才能拍照", Toast.LENGTH_SHORT).show()
            }
        }

    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchGallery()
            } else {
                Toast.makeText(this, "需要存储权限才能选择照片", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * On success the photo is already written to pendingPhotoUri. If getPathFromUri cannot resolve
     * a path, the URI string itself becomes avatarPath. A cancelled or failed capture leaves all
     * state unchanged.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                pendingPhotoUri?.let { uri ->
                    binding.genderIcon.setImageURI(uri)
                    avatarPath = getPathFromUri(uri) ?: uri.toString()
                    binding.heightIcon.visibility = View.GONE
                    resetAvatarView()
                    updateSubmitButton()
                }
            }
        }

    /**
     * GetContent gives null when the user backs out, and then nothing changes. A picked URI with
     * no readable path is copied into an app file so avatarPath is always a file path here.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                binding.genderIcon.setImageURI(uri)
                // 无法获取文件路径时复制到本地文件
                avatarPath = getPathFromUri(uri) ?: copyUriToFile(uri)
                binding.heightIcon.visibility = View.GONE
                resetAvatarView()
                updateSubmitButton()
            }
        }

    companion object {
        @JvmStatic
        fun start(context: Context, phone: String?) {
            val intent = Intent(context, ProfileSetupActivity::class.java)
            if (!phone.isNullOrEmpty()) {
                intent.putExtra("extra_phone", phone)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout draw under a transparent status bar with dark status icons.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT

        // Order of precedence is saved state, then the intent extra, then
        // AccountManager.registerPhone. Only the first two are also cached in DataCacheManager as
        // a RegisterPhone.
        savedInstanceState?.getString("key_saved_phone")?.takeIf { it.isNotEmpty() }?.let {
            phone = it
            DataCacheManager.instance.put(RegisterPhone(it))
        }
        if (phone.isNullOrEmpty()) {
            intent?.getStringExtra("extra_phone")?.takeIf { it.isNotEmpty() }?.let {
                phone = it
                DataCacheManager.instance.put(RegisterPhone(it))
            }
        }
        if (phone.isNullOrEmpty()) {
            phone = AccountManager.instance.registerPhone
        }
        LogUtils.debug("ProfileSetup", "onCreate savedPhone=$phone")

        // Views are bound after the phone is known. observeNickname then starts the first
        // random-nickname fetch at once.
        binding = ActivityProfileSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackButton()
        setupListeners()
        observeNickname()
    }

    /**
     * Writes the resolved phone so onCreate finds it under "key_saved_phone" when the activity is
     * recreated; nothing is written when no phone is known.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val phone = phone ?: AccountManager.instance.registerPhone
        if (!phone.isNullOrEmpty()) {
            outState.putString("key_saved_phone", phone)
        }
    }

    /**
     * Called by the presenter when loading the config fails; it dismisses the loading shown by
     * submitProfile and toasts the message, or a default when null.
     */
    override fun showError(title: String?, message: String?) {
        LoadingManager.dismissLoading(this)
        Toast.makeText(this, message ?: "网络错误", Toast.LENGTH_SHORT).show()
    }

    /**
     * Whatever the flag, this is treated as a config failure: the loading is dismissed and the
     * guide screen is opened.
     */
    override fun setRetryVisible(visible: Boolean) {
        LoadingManager.dismissLoading(this)
        Toast.makeText(this, "获取配置失败", Toast.LENGTH_SHORT).show()
        ZAUtils.startGuideActivity(this, null)
    }

    override fun getLifecycleProvider(): LifecycleProvider<*>? {
        return null
    }

    override fun getContext(): Context = this

    /**
     * Success end of the whole flow: a "get_app_config_success" broadcast, a toast, then
     * LoginInterceptUtil with the intercept list (null when the entity is null).
     */
    override fun saveConfig(appConfigEntity: AppConfigEntity?) {
        LoadingManager.dismissLoading(this)
        BroadcastUtil.sendBroadcastsWithoutExtras(
            BaseApplication.getContext(), "get_app_config_success"
        )
        Toast.makeText(this, "注册成功！", Toast.LENGTH_SHORT).show()
        LoginInterceptUtil.startIntercept(this, appConfigEntity?.interceptList)
    }

    /**
     * Adds 180 degrees on each tap, so the arrow turns 0, 180, 360 and so on over 300 ms.
     */
    private fun rotateArrow() {
        binding.arrowIcon.animate().rotation(binding.arrowIcon.rotation + 180f).setDuration(300)
            .start()
    }

    /**
     * With the permission already granted the camera opens at once; otherwise the request result
     * decides, through cameraPermissionLauncher.
     */
    private fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Same flow as the camera: the picker opens only once READ_EXTERNAL_STORAGE is granted.
     * From Android 13 that permission does not apply, and the picker opens directly.
     */
    private fun openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchGallery()
        } else {
            storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * The name uses a seconds timestamp with the pattern AVATAR_yyyyMMdd_HHmmss.jpg in the app's
     * external files directory. The input and output streams are closed by use even if copying
     * throws.
     */
    private fun copyUriToFile(uri: Uri): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val destFile = File(getExternalFilesDir(null), "AVATAR_${timeStamp}.jpg")
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(destFile).use { output ->
                input.copyTo(output)
            }
        }
        return destFile.absolutePath
    }

    /**
     * createTempFile appends a random part to the prefix, so two photos in the same second still
     * get distinct files. The directory must be exposed by the FileProvider that launchCamera
     * uses.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = getExternalFilesDir(null)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Each call takes a new LiveData from getRandomNickname and observes it, at creation and on
     * every arrow tap. A success overwrites the nickname field, and the TextWatcher then re-runs
     * updateSubmitButton.
     */
    private fun observeNickname() {
        registerViewModel.getRandomNickname().observe(this) { res ->
            when {
                res.isSuccess() -> {
                    res.data?.let { binding.nicknameInput.setText(it) }
                }

                res.isBusinessError() -> {
                    Toast.makeText(
                        this, res.message ?: "获取昵称失败", Toast.LENGTH_SHORT
                    ).show()
                }

                res.isError() -> {
                    Toast.makeText(this, "网络错误，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A "file" URI yields its path directly. Any other scheme is queried for the MediaStore DATA
     * column, giving null when there is no row or when a query or column lookup throws. The cursor
     * is closed in finally on every branch.
     */
    private fun getPathFromUri(uri: Uri): String? {
        return if (uri.scheme == "file") {
            uri.path
        } else {
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.getString(column_index)
                } else null
            } catch (e: Exception) {
                LogUtils.error("ProfileSetup", "获取文件路径失败: ${e.message}")
                null
            } finally {
                cursor?.close()
            }
        }
    }

    private fun setupBackButton() {
        binding.bottomDivider.setOnClickListener { finish() }
    }

    /**
     * The URI is stored before launching, because takePictureLauncher reads it back once the
     * camera returns.
     */
    private fun launchCamera() {
        val photoFile = createImageFile()
        val photoUri = FileProvider.getUriForFile(
            this, applicationContext.packageName + ".fileprovider", photoFile
        )
        pendingPhotoUri = photoUri
        takePictureLauncher.launch(photoUri)
    }

    private fun launchGallery() {
        pickImageLauncher.launch("image/*")
    }

    /**
     * "male" highlights and raises ageContainer, while "female" does the same for
     * nicknameContainer. Any other value clears both, though the listeners only pass these two.
     * Every branch then hides jobLabel (the missing-gender marker set by submitProfile), shows the
     * tip bubble and re-validates.
     */
    private fun setGender(selectedGender: String) {
        gender = selectedGender
        binding.ageContainer.setActivated(false)
        binding.nicknameContainer.setActivated(false)
        if (selectedGender == "male") {
            binding.ageContainer.setSelected(true)
            binding.nicknameContainer.setSelected(false)
            binding.hintText.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            binding.incomeLabel.setTextColor(ContextCompat.getColor(this, R.color.i))
            binding.jobIcon.setColorFilter(ContextCompat.getColor(this, android.R.color.white))
            binding.incomeIcon.setColorFilter(ContextCompat.getColor(this, R.color.k))
            binding.jobIcon.alpha = 0.15f
            binding.incomeIcon.alpha = 0.15f
            binding.ageContainer.elevation = 8f * resources.displayMetrics.density
            binding.nicknameContainer.elevation = 0f
            // 男性选中时显示头像占位图
            if (avatarPath.isEmpty() && !avatarPlaceholderShown) {
                avatarPlaceholderShown = true
                binding.genderIcon.setImageResource(R.drawable.n)
                binding.heightIcon.visibility = View.GONE
                binding.heightLabel.text = "更换头像"
            }
        } else if (selectedGender == "female") {
            binding.ageContainer.setSelected(false)
            binding.nicknameContainer.setSelected(true)
            binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.i))
            binding.incomeLabel.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            binding.jobIcon.setColorFilter(ContextCompat.getColor(this, R.color.j))
            binding.incomeIcon.setColorFilter(ContextCompat.getColor(this, android.R.color.white))
            binding.jobIcon.alpha = 0.15f
            binding.incomeIcon.alpha = 0.15f
            binding.ageContainer.elevation = 0f
            binding.nicknameContainer.elevation = 8f * resources.displayMetrics.density
            // 女性选中时重置头像占位图
            if (avatarPlaceholderShown) {
                avatarPlaceholderShown = false
                binding.genderIcon.setImageDrawable(null)
                binding.heightIcon.visibility = View.VISIBLE
                binding.heightLabel.text = "选择头像"
            }
        } else {
            binding.ageContainer.setSelected(false)
            binding.nicknameContainer.setSelected(false)
            binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.i))
            binding.incomeLabel.setTextColor(ContextCompat.getColor(this, R.color.i))
            binding.jobIcon.setColorFilter(ContextCompat.getColor(this, R.color.j))
            binding.incomeIcon.setColorFilter(ContextCompat.getColor(this, R.color.k))
            binding.jobIcon.alpha = 0.15f
            binding.incomeIcon.alpha = 0.15f
            binding.ageContainer.elevation = 0f
            binding.nicknameContainer.elevation = 0f
        }
        binding.jobLabel.visibility = View.GONE
        showHintBubble()
        updateSubmitButton()
    }

    private fun setupListeners() {
        binding.cardView.setOnClickListener { showAvatarSourceDialog() }
        binding.heightLabel.setOnClickListener { showAvatarSourceDialog() }

        binding.ageContainer.setOnClickListener { setGender("male") }
        binding.nicknameContainer.setOnClickListener { setGender("female") }

        // Asks for another random nickname, which replaces whatever is typed once it arrives.
        binding.arrowIcon.setOnClickListener { observeNickname(); rotateArrow() }

        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        // Tapping the birthday row opens the picker, and tapping avatarImage clears the birthday
        // and restores the unset text and color.
        binding.avatarContainer.setOnClickListener { showDatePicker() }
        binding.avatarImage.setOnClickListener {
            birthday = ""
            binding.nicknameLabel.text = "请选择出生日期"
            binding.nicknameLabel.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
            binding.avatarImage.visibility = View.GONE
            findViewById<View>(R.id.ui_remove_word).visibility = View.GONE
            binding.ageLabel.visibility = View.GONE
            updateSubmitButton()
        }
        // its word 删除 removes it too (the row under it opens the date picker)
        findViewById<View>(R.id.ui_remove_word).setOnClickListener { binding.avatarImage.performClick() }
        // An invalid form first toasts the first missing item. submitProfile still runs, but its
        // own checks show inline markers and return before any request.
        binding.submitButton.setOnClickListener {
            if (!submitValid) {
                showValidationError()
            }
            submitProfile()
        }
    }

    /**
     * The sheet is inflated from R.layout.l each time. Tapping R.id.n opens the gallery, R.id.i
     * the camera, and R.id.j only closes the sheet; each dismisses the sheet first.
     */
    private fun showAvatarSourceDialog() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.l, null)

        view.findViewById<android.view.View>(R.id.n).setOnClickListener {
            dialog.dismiss()
            openGallery()
        }
        view.findViewById<android.view.View>(R.id.i).setOnClickListener {
            dialog.dismiss()
            openCamera()
        }
        view.findViewById<android.view.View>(R.id.j).setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Calendar months are 0-based but this DatePickerDialog takes and returns 1-based months,
     * hence the -1 and +1. For example, "1995-07-14" becomes set(1995, 6, 14) and the dialog opens
     * on month 7. With no birthday it opens on 2000-01-01.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        if (birthday.isNotEmpty()) {
            val parts = birthday.split("-")
            calendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
        } else {
            calendar.set(2000, 0, 1)
        }
        DatePickerDialog(
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { year: Int, month: Int, dayOfMonth: Int ->
            birthday = String.format("%04d-%02d-%02d", year, month, dayOfMonth)

            // 日期变化时更新 UI
            val displayDate = String.format("%d年%02d月%02d日", year, month, dayOfMonth)
            binding.nicknameLabel.text = displayDate
            binding.nicknameLabel.setTextColor(ContextCompat.getColor(this@ProfileSetupActivity, android.R.color.black))
            binding.avatarImage.visibility = View.VISIBLE
            findViewById<View>(R.id.ui_remove_word).visibility = View.VISIBLE
            binding.ageLabel.visibility = View.GONE

            updateSubmitButton()
        }.show()
    }

    /**
     * Fades the tip in over 200 ms, waits 2000 ms, fades it out over 200 ms, then hides it 200 ms
     * later. AlphaAnimation changes only the drawing, so the alpha property is set to 1 to keep
     * the tip visible after the fade-in.
     */
    private fun showHintBubble() {
        binding.tipText.visibility = View.VISIBLE
        binding.tipText.alpha = 0f
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 200
        binding.tipText.startAnimation(fadeIn)
        binding.tipText.alpha = 1f
        binding.tipText.postDelayed({
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 200
            binding.tipText.startAnimation(fadeOut)
            binding.tipText.postDelayed({
                binding.tipText.visibility = View.GONE
            }, 200)
        }, 2000)
    }

    /**
     * Checks in the order gender, avatar for "female", trimmed nickname, then birthday, and toasts
     * only the first that fails.
     */
    private fun showValidationError() {
        // 按顺序显示第一个未填写的内容错误提示
        when {
            gender.isEmpty() -> {
                Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show()
            }
            gender == "female" && avatarPath.isEmpty() -> {
                Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show()
            }
            binding.nicknameInput.text.toString().trim().isEmpty() -> {
                Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show()
            }
            birthday.isEmpty() -> {
                Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs every check instead of stopping at the first, so each missing item gets its marker:
     * jobLabel, titleText, a toast, or ageLabel. effectivePhone is only logged here.
     * avatarCropPath becomes null when avatarPath is empty, so the male placeholder is never sent.
     */
    private fun submitProfile() {
        var hasError = false

        if (gender.isEmpty()) {
            binding.jobLabel.visibility = View.VISIBLE
            hasError = true
        }
        if (gender == "female" && avatarPath.isEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            hasError = true
        }
        val nickname = binding.nicknameInput.text.toString().trim()
        if (nickname.isEmpty()) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show()
            hasError = true
        }
        if (birthday.isEmpty()) {
            binding.ageLabel.visibility = View.VISIBLE
            hasError = true
        }

        if (hasError) return

        // 构建请求参数
        val effectivePhone = if (!phone.isNullOrEmpty()) phone else AccountManager.instance.registerPhone
        LogUtils.debug("ProfileSetup", "submitProfile phone=$effectivePhone")
        val entity = BasicRegisterProfileEntity()
        entity.gender = if (gender == "male") 0 else 1
        entity.birthday = birthday
        entity.nickname = nickname
        entity.avatarCropPath = if (avatarPath.isNotEmpty()) avatarPath else null

        LogUtils.debug("ProfileSetup", "注册参数: phone=$effectivePhone, gender=${entity.gender}, birthday=${entity.birthday}, nickname=${entity.nickname}, hasAvatar=${!entity.avatarCropPath.isNullOrEmpty()}")

        // 调用提交接口
        LoadingManager.showLoading(this)
        // On success the loading stays up while the config loads; an AppConfigView callback then
        // dismisses it. A business error dismisses it and opens the guide screen, while a network
        // error only toasts, leaving the form on screen.
        registerViewModel.register(entity).observe(this) { res ->
            when {
                res.isSuccess() -> {
                    LogUtils.debug("ProfileSetup", "注册成功，hasToken: ${CookieManager.isLoggedIn()}")
                    appConfigPresenter.loadAppConfig()
                }
                res.isBusinessError() -> {
                    LoadingManager.dismissLoading(this)
                    Toast.makeText(this, res.message ?: "注册失败", Toast.LENGTH_SHORT).show()
                    ZAUtils.startGuideActivity(this, null)
                }
                res.isError() -> {
                    LoadingManager.dismissLoading(this)
                    Toast.makeText(this, "网络错误，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Also hides titleText, the missing-avatar marker that submitProfile shows for "female".
     */
    private fun resetAvatarView() {
        binding.heightLabel.text = "更换头像"
        binding.titleText.visibility = View.GONE
        // 选择头像后隐藏占位图标
        binding.heightIcon.visibility = View.GONE
    }

    /**
     * Valid only when gender, a non-blank trimmed nickname and a birthday are all set. Female
     * additionally needs an avatar, while male does not. The background drawable follows the
     * validity (the button stays enabled, so a tap can say what is missing).
     */
    private fun updateSubmitButton() {
        val nickname = binding.nicknameInput.text.toString().trim()
        val isMale = gender == "male"
        val isFemaleWithAvatar = gender == "female" && avatarPath.isNotEmpty()
        // Example: "male", nickname " Ann " and a birthday is valid even with no avatar. The same
        // input as "female" is invalid until avatarPath is set.
        val isValid = gender.isNotEmpty() && nickname.isNotEmpty() && birthday.isNotEmpty() && (isMale || isFemaleWithAvatar)

        submitValid = isValid
        if (isValid) {
            binding.submitButton.setBackgroundResource(R.drawable.k)
        } else {
            binding.submitButton.setBackgroundResource(R.drawable.l)
        }
    }
}
