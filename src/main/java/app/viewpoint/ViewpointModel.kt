/*
 * Declares an empty BaseModel that the viewpoint presenter is built with.
 */
package app.viewpoint

import app.rx.convert.BaseModel

class ViewpointModel : BaseModel
