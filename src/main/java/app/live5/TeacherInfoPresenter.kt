/*
 * Headless presenter pairing a new TeacherInfoModel with the teacher header view.
 */
package app.live5

import app.presenter.HeadlessPresenter

class TeacherInfoPresenter  ( view: TeacherInfoView2) :
    HeadlessPresenter<TeacherInfoModel, TeacherInfoView2>(
        TeacherInfoModel(), view
    )
