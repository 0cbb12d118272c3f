package com.nortevio.mvp.framework.model

import app.rx.convert.BaseModel

/**
 * The model the live hall, warning, subject and list presenters are built with. Their requests go
 * through the presenters' own API calls, so it carries no members.
 */
class LiveHallModel : BaseModel
