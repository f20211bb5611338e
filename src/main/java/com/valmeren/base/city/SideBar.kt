/*
 * Draws a vertical strip of labels and maps the finger's position to one of them. The labels are A
 * to Z and # by default. dispatchTouchEvent splits the view's height into equal slots and reports
 * each newly entered slot to the listener. It also shows that label on the optional TextView and
 * stores its index in currentIndex, which onDraw uses to paint that slot in the highlight color.
 * Lifting the finger clears the selection and hides the TextView. Both drawing and hit-testing
 * follow the size of whatever list setListData last supplied.
 */
package com.valmeren.base.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.R

import resources.ColorResolver

/**
 * @Description: 右侧A-#列表
 */
class SideBar : View {
    /**
     * Default labels. Each entry gets one equal slot of the view's height, and entries longer than
     * one character are drawn without the right inset.
     */
    private var letters = mutableListOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    )
    /**
     * -1 means nothing is selected; otherwise it is an index into letters set by the touch logic.
     */
    private var currentIndex = -1 //选中下标
    private var paint: Paint = Paint()
    private var touchListener: OnTouchingLetterChangedListener? = null
    private var textView: TextView? = null
    /**
     * 手指触摸事件
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldIndex = currentIndex

        // 计算选中索引
        val index = (y / height * letters.size).toInt()

        // Only ACTION_UP ends the selection; down and move events all go through the slot logic
        // below.
        if (action == MotionEvent.ACTION_UP) {
            // 恢复背景和索引
            background = ColorDrawable(Color.TRANSPARENT)
            currentIndex = -1
            invalidate()

            // 隐藏文本视图
            if (textView != null) {
                textView?.visibility = INVISIBLE
            }
        } else {
            // 只有当选中项变化时才触发回调
            if (oldIndex != index && index >= 0 && index < letters.size) {
                // 手指放在索引条
                touchListener?.let {
                    // 触摸事件传递到上层逻辑
                    it.onLetterChanged(letters[index], index)
                }
                // 更新文本视图
                textView.let {
                    val letter = letters[index]
                    // An empty label still reaches the listener but leaves the TextView unchanged.
                    if (letter.isNotEmpty()) {
                        it?.text = letters[index]
                        it?.visibility = VISIBLE
                    }
                }
                currentIndex = index
                // 重绘
                invalidate()
            }
        }
        // Consuming every event keeps the rest of the gesture, including move and up, coming to
        // this view.
        return true
    }

    /**
     * 绘制字母列表
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height// 获取控件高度
        val width = width// 获取控件宽度
        // Integer division: 540 / 27 gives 20 px per slot, and any leftover pixels stay blank at
        // the bottom.
        val singleHeight = height / letters.size// 获取每一个字母的高度
        for (i in letters.indices) {
            paint.color = Color.parseColor("#808080")// 设置绘制颜色
            paint.typeface = Typeface.DEFAULT_BOLD// 设置字体
            paint.isAntiAlias = true// 设置抗锯齿
            paint.textSize = 30f// 设置绘制文字的大小
            if (i == currentIndex) {
                paint.color = ColorResolver.getColor(context, R.color.main_green)// 设置点击时的颜色
                paint.isFakeBoldText = true// 设置选中时的加粗设置
            }
            var x = 0f
            var y = 0f
            // Multi-character labels sit flush right. Single letters are inset by SizeUtils.dp2px(5f). y is
            // the baseline at the bottom of slot i.
            if (letters.get(i).length > 1) {
                x = width.toFloat() - paint.measureText(letters[i])
                // Baseline at the bottom edge of slot i. For example, i = 2 with 20 px slots draws
                // at y = 60.
                y = i * singleHeight + singleHeight.toFloat()
            } else {
                x = width.toFloat() - paint.measureText(letters[i]) - SizeUtils.dp2px(5f)
                y = i * singleHeight + singleHeight.toFloat()
            }

            canvas.drawText(
                letters[i],
                x,
                y,
                paint
            )
            // Reset so the highlight color and fake bold do not carry into the next label; every
            // property is set again at the top of the loop.
            paint.reset()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Replaces the labels by reference and redraws. onDraw divides the height by the list size, so
     * the list needs at least one entry.
     */
    fun setListData(list: MutableList<String>){
        letters = list
        invalidate()
    }

    /**
     * 设置选中变化的监听
     * 为SlideBar设置按键事件
     * @param touchListener
     */
    fun setOnTouchingLetterChangedListener(touchListener: OnTouchingLetterChangedListener?) {
        this.touchListener = touchListener
    }

    /**
     * 添加TextView，显示当前首字母
     * @param textView
     */
    fun setTextView(textView: TextView?) {
        this.textView = textView
    }

    /**
     * 按下文本变化的接口
     *
     */
    interface OnTouchingLetterChangedListener {
        fun onLetterChanged(s: String, position: Int)
    }

    companion object
}
