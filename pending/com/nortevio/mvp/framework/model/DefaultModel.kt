package com.nortevio.mvp.framework.model

import app.rx.convert.BaseModel

/** The plain model of presenters whose requests go through their own API calls. */
class DefaultModel : BaseModel
