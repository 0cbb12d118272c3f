/*
 * Shows a "novice must-read" block of column cards and opens a column's detail page when a card is
 * tapped. bindColumns hides the whole view when fewer than two columns arrive. Otherwise it fills
 * the first two cards, plus a third if one exists, and attaches click handlers. It then calls
 * applyLayoutMode, which rebuilds constraints, margins, text size and visibility to match either
 * one or two cards on the right. Every click goes through openColumnDetail, which starts the
 * detail activity and logs a tracking event.
 */
package com.soltetec.newstar.module.fund.novice

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.LayoutFundNoviceViewBinding
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.sina.ggt.httpprovider.data.SubjectColumnInfo
import com.sina.ggt.sensorsdata.clickFundNoviceOrWealthGuideEvent
import ext.dp2px
import ext.gone
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import ext.show
import image.glide.loadRoundedImage
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 * 新手必看内容
 * 数据少于两条时隐藏
 */
class FundNoviceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * All child views are reached through this binding; the delegate supplies it for this ViewGroup.
   */
  private val mViewBinding by ViewGroupViewBindingDelegate(LayoutFundNoviceViewBinding::class.java)
  /**
   * Computed once in pixels and shared by all three image loads.
   */
  private val imageRadius = dp2px(8)

  fun bindColumns(info: SubjectColumnInfo?) {
    // A null info or null list counts as size 0, so a single column also hides the view; returning
    // here leaves earlier bound content untouched.
    if ((info?.subjectColumns?.size ?: 0) < 2) {
      gone()
      return
    }

    show()
    // The `!!` cannot fail here, because the size check above guarantees a non-null list of at
    // least two.
    val firstItem = info!!.subjectColumns[0]
    mViewBinding.fundNoviceFirstTv.text = firstItem.colName
    mViewBinding.fundNoviceFirstIv.loadRoundedImage(firstItem.backImage, R.drawable.glide_gray_bg, imageRadius)
    // Text and image share one handler so either opens the same column; "0" is the card index sent
    // to tracking.
    mViewBinding.fundNoviceFirstTv.setDebouncedClick {
      openColumnDetail(firstItem.colCode, firstItem.colName, "0")
    }
    mViewBinding.fundNoviceFirstIv.setDebouncedClick {
      openColumnDetail(firstItem.colCode, firstItem.colName, "0")
    }

    val secondItem = info.subjectColumns[1]
    mViewBinding.fundNoviceSecondTv.text = secondItem.colName
    mViewBinding.fundNoviceSecondIv.loadRoundedImage(secondItem.backImage, R.drawable.glide_gray_bg, imageRadius)
    mViewBinding.fundNoviceSecondTv.setDebouncedClick {
      openColumnDetail(secondItem.colCode, secondItem.colName, "1")
    }
    mViewBinding.fundNoviceSecondIv.setDebouncedClick {
      openColumnDetail(secondItem.colCode, secondItem.colName, "1")
    }

    // Only the first three columns are shown; any extras are ignored.
    if (info.subjectColumns.size >= 3) {
      val thirdItem = info.subjectColumns[2]
      mViewBinding.fundNoviceThirdTv.text = thirdItem.colName
      mViewBinding.fundNoviceThirdIv.loadRoundedImage(thirdItem.backImage, R.drawable.glide_gray_bg, imageRadius)

      applyLayoutMode(false)

      mViewBinding.fundNoviceThirdTv.setDebouncedClick {
        openColumnDetail(thirdItem.colCode, thirdItem.colName, "2")
      }
      mViewBinding.fundNoviceThirdIv.setDebouncedClick {
        openColumnDetail(thirdItem.colCode, thirdItem.colName, "2")
      }
    } else {
      // With exactly two columns the right side holds a single card, and the third card is hidden
      // in applyLayoutMode.
      applyLayoutMode(true)
    }
  }

  /**
   * 切换 2/1 展示模式
   * @param single 右侧是否只有一张卡片
   */
  private fun applyLayoutMode(single: Boolean) {
    //首个卡片拉伸占位效果
    ConstraintSet().apply {
      // Cloning copies the current constraints, so only the ones set below change; applyTo writes
      // them back before the next set clones again.
      clone(mViewBinding.contentLayout)
      connect(
        mViewBinding.fundNoviceFirstIv.id,
        ConstraintSet.START,
        ConstraintSet.PARENT_ID,
        ConstraintSet.START
      )
      // This link and the matching one on rightContainer form a horizontal chain, which the
      // weights below split.
      connect(
        mViewBinding.fundNoviceFirstIv.id,
        ConstraintSet.END,
        mViewBinding.rightContainer.id,
        ConstraintSet.START
      )
      connect(
        mViewBinding.fundNoviceFirstIv.id,
        ConstraintSet.TOP,
        ConstraintSet.PARENT_ID,
        ConstraintSet.TOP
      )
      // Two cards on the right give weights 4 and 3, so the first image takes 4/7 of the chain
      // width; single mode gives 1 and 1, an even half each.
      setHorizontalWeight(
        mViewBinding.fundNoviceFirstIv.id,
        if (single) {
          1f
        } else {
          4f
        }
      )
      applyTo(mViewBinding.contentLayout)
    }

    // 右侧的整体宽度设置
    ConstraintSet().apply {
      clone(mViewBinding.contentLayout)
      connect(
        mViewBinding.rightContainer.id,
        ConstraintSet.START,
        mViewBinding.fundNoviceFirstIv.id,
        ConstraintSet.END
      )
      connect(
        mViewBinding.rightContainer.id,
        ConstraintSet.END,
        ConstraintSet.PARENT_ID,
        ConstraintSet.END
      )
      connect(
        mViewBinding.rightContainer.id,
        ConstraintSet.TOP,
        ConstraintSet.PARENT_ID,
        ConstraintSet.TOP
      )
      connect(
        mViewBinding.rightContainer.id,
        ConstraintSet.BOTTOM,
        ConstraintSet.PARENT_ID,
        ConstraintSet.BOTTOM
      )
      if (!single) {
        setHorizontalWeight(mViewBinding.rightContainer.id, 3f)
      } else {
        setHorizontalWeight(mViewBinding.rightContainer.id, 1f)
      }
      applyTo(mViewBinding.contentLayout)
    }

    ConstraintSet().apply {
      // A second ConstraintSet is built on rightContainer, so that container must itself be a
      // ConstraintLayout.
      clone(mViewBinding.rightContainer)
      connect(
        mViewBinding.fundNoviceSecondTv.id,
        ConstraintSet.START,
        mViewBinding.fundNoviceSecondIv.id,
        ConstraintSet.START
      )
      // In single mode the text is pinned to both side edges of the second image; otherwise only
      // its start edge, plus a 12dp left margin.
      if (single) {
        //左右对齐 右侧只有一个时
        connect(
          mViewBinding.fundNoviceSecondTv.id,
          ConstraintSet.END,
          mViewBinding.fundNoviceSecondIv.id,
          ConstraintSet.END
        )
      }
      // 对准 内部图片顶部
      connect(
        mViewBinding.fundNoviceSecondTv.id,
        ConstraintSet.TOP,
        mViewBinding.fundNoviceSecondIv.id,
        ConstraintSet.TOP
      )
      // With two cards, pinning top and bottom centres the text vertically on the image; single
      // mode instead offsets it 40dp from the top.
      if (!single) {
        //上下对齐 右侧有两个时
        connect(
          mViewBinding.fundNoviceSecondTv.id,
          ConstraintSet.BOTTOM,
          mViewBinding.fundNoviceSecondIv.id,
          ConstraintSet.BOTTOM
        )
      }
      applyTo(mViewBinding.rightContainer)
    }

    //设置left 上下分别偏移值
    mViewBinding.fundNoviceSecondTv.apply {
      // Reassigning layoutParams makes the changed margins take effect.
      layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        leftMargin = if (single) {
          //单列就不缩进去了 居中
          0
        } else {
          dp2px(12)
        }
        topMargin = if (single) {
          dp2px(40)
        } else {
          0
        }
      }
      // Single mode uses 20dp text, two-card mode 16dp.
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (single) 20f else 16f)
    }

    // Hides the third card in single mode; its previous text, image and handlers are not cleared.
    mViewBinding.fundNoviceThirdIv.setVisibleWhen(!single)
    mViewBinding.fundNoviceThirdTv.setVisibleWhen(!single)
  }

  // 跳转详情页
  private fun openColumnDetail(colCode: String, colName: String, position: String) {
    // The third argument to createIntent is always an empty string.
    context.startActivity(ColumnDetailActivity.createIntent(context, colCode, ""))
    // Logs the column name with the card index "0", "1" or "2".
    clickFundNoviceOrWealthGuideEvent("click_novice_guide_article", colName, position)
  }

  companion object
}
