/*
 * Shows the stored user's head, nickname and signature, and saves edits to them. Saving takes one
 * of two paths. With no picked picture, update runs at once with the current head. With one, the
 * presenter uploads the file, and its uploadImg callback hands the returned string to update as
 * the new head. update writes the form into the shared user object and asks the presenter to save
 * it; updateUser stores that object with SpUtils only on success, then closes the screen. A
 * failure only hides the loading dialog and leaves the screen open.
 */
package com.lantarix.biquan.activity

import android.app.Activity
import android.content.Intent
import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.EditContract
import com.lantarix.biquan.mvp.presenter.EditPresenter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.*
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.*
import kotlinx.android.synthetic.main.activity_edit.*
import okhttp3.*
import java.io.File

/** Edits the saved user's head, nickname and signature; a newly picked head uploads first. */
class EditActivity : BaseMvpActivity<EditPresenter>(), EditContract.View {
    /**
     * Read from SpUtils on first use; update changes this same object and updateUser saves it, so
     * it is the one copy the screen edits.
     */
    private val user by lazy { SpUtils.getUserInfo(this) }
    /**
     * Stays null until the gallery returns a picture, and a non-null value is what sends saving
     * through the upload.
     */
    private var headPath: String? = null

    override fun getLayoutID() = R.layout.activity_edit

    override fun createPresenter() = EditPresenter()

    override fun initView() {
        setStatusBarColor(R.color.black_001)
        GlideUtils.intoHead(this, user.head, iv_head)
        et_nick_name.setText(user.nickName)
        et_signature.setText(user.signature)
        iv_back_head.setOnClickListener { finish() }
        iv_head.setOnClickListener {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        tv_right_head.setOnClickListener {
            val path = headPath
            // An empty nickname stops the save before any loading or request; the signature may be
            // empty.
            if (et_nick_name.text.isEmpty()) return@setOnClickListener showToast("请输入昵称")
            showLoading("保存中")
            if (path == null) {
                update(user.head)
            } else {
                val file = File(path)
                val body = RequestBody.create(MediaType.parse("image/jpg"), file)
                mPresenter.uploadImg(MultipartBody.Part.createFormData("file", file.name, body))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Single selection mode makes index 0 the only pick; a cancelled pick keeps the
            // earlier choice.
            headPath = PictureSelector.obtainMultipleResult(data)[0].path
            GlideUtils.intoHead(this, headPath, iv_head)
        }
    }

    override fun uploadImg(data: String) = update(data)

    private fun update(head: String?) {
        // The fields change before the server answers, so a failed save leaves them changed in
        // memory but not written to storage.
        user.head = head
        user.nickName = et_nick_name.text.toString()
        user.signature = et_signature.text.toString()
        mPresenter.updateUser(user)
    }

    override fun updateUser(data: BaseBean<*>) {
        hideLoading()
        if (data.isSuccess) {
            SpUtils.saveUserInfo(this, user)
            SpUtils.saveAccount(this, user)
            showToast("修改成功")
            finish()
        } else {
            showToast(data.msg)
        }
    }

    override fun onError(e: ExceptBean) = hideLoading()
}
