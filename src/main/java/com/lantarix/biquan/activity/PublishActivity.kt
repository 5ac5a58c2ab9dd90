/*
 * Lets a user write a post, attach one cropped image from the gallery or camera, and submit both.
 * Publishing is two chained server calls. The image is uploaded first, and the presenter hands the
 * resulting string back through uploadImg. That callback then sends the post text, the stored user
 * id and that string to publishTalk. One loading dialog spans both calls and is dismissed only in
 * publishTalk or onError. selectList is filled by onActivityResult and must hold an image before
 * publishing passes validation.
 */
package com.lantarix.biquan.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.PublishContract
import com.lantarix.biquan.mvp.presenter.PublishPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scrb.baselib.entity.PublishTalk
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.SpUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PublishActivity : BaseMvpActivity<PublishPresenter>(), PublishContract.View {

    /**
     * Null until the picker returns; only its first entry is ever previewed or uploaded.
     */
    private var selectList: MutableList<LocalMedia>? = null

    override fun initView() {
        setStatusBarColor(R.color.black_001)

        findViewById<TextView>(R.id.tv_right_head).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title_head).text = "发布动态"

        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_add_pic).setOnClickListener { getImage() }
        findViewById<TextView>(R.id.tv_right_head).setOnClickListener {
            findViewById<EditText>(R.id.et_context).let {
                // Checks run in order and stop at the first failure: empty text, then text under
                // 36 characters, then no image. For example, 20 characters with an image attached
                // still stops at the length toast.
                if (TextUtils.isEmpty(it.text.toString())) {
                    showToast("请输入您要发布的动态")
                } else if (findViewById<EditText>(R.id.et_context).text.toString().length < 36) {
                    showToast("说说内容不能少于36个字")
                } else if (selectList.isNullOrEmpty()) {
                    showToast("请您添加图片")
                } else {
                    showLoading("发布说说中")
                    // Prefers the compressed file, then the cropped one, then the original, so the
                    // upload uses the latest processing step the picker reports.
                    var path = if (selectList!![0].isCompressed) {
                        selectList!![0].compressPath
                    } else if (selectList!![0].isCut) {
                        selectList!![0].cutPath
                    } else {
                        selectList!![0].path
                    }
                    val file = File(path)
                    val requestFile = RequestBody.create(
                        MediaType.parse("image/jpg"),
                        file
                    )
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    mPresenter.uploadImg(body)
                }
            }
        }
    }

    override fun createPresenter(): PublishPresenter {
        return PublishPresenter()
    }

    private fun getImage() {
        // Opens the picker for a single image with a camera option, circular crop and compression,
        // returning through onActivityResult with request code 909.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isZoomAnim(true)
            .maxSelectNum(1)
            .minSelectNum(1)// 最小选择数量 int
            .imageSpanCount(4) // 每行显示个数
            .openClickSound(false)
            .selectionMedia(null)
            .previewEggs(true)
            .isGif(false)
            .previewImage(true)
            .enableCrop(true)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .rotateEnabled(false)
            .scaleEnabled(true)
            .isDragFrame(false)
            .hideBottomControls(true) // 是否显示uCrop工具栏
            .compress(true)
            .forResult(909)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Results are accepted under either the library's default request code or the 909
                // passed to forResult. The preview uses the original path even when a compressed
                // or cropped file is the one uploaded.
                PictureConfig.CHOOSE_REQUEST, 909-> {
                    selectList = PictureSelector.obtainMultipleResult(data)
                    GlideUtils.intoHead(this, selectList?.get(0)?.path, findViewById<ImageView>(R.id.iv_add_pic))
                }
            }
        }
    }

    override fun uploadImg(data: String) {
        // Reads the text again at this point, so any edits made during the upload are what gets
        // published.
        mPresenter.publishTalk(SpUtils.getUserInfo(this).id, findViewById<EditText>(R.id.et_context).text.toString(), data)
    }

    override fun publishTalk(data: PublishTalk) {
        hideLoading()
        if (data.isSuccess) {
            showToast("发表成功,待审核通过后即可展示")
            finish()
        } else {
            showToast(data.msg)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_publish
    }

    override fun onError(e: ExceptBean) {
        hideLoading()
        showToast("网络出错，请稍后再试")
    }
}
