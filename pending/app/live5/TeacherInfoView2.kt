package app.live5

import baseview.BaseView

/**
 * Declares nothing beyond BaseView.
 */
interface TeacherInfoView2 : BaseView {
}
