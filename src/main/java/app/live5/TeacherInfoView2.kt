/*
 * Empty view contract that TeacherInfoDelegate implements for its presenter.
 */
package app.live5

import mvp.BaseView

interface TeacherInfoView2 : BaseView {
}
