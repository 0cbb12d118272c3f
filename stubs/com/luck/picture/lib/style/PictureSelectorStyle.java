// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector): style.PictureSelectorStyle,
// the UI style holder handed to the picker. The stand-in picker is the system one, so the style is
// only kept.
package com.luck.picture.lib.style;

public class PictureSelectorStyle {
}
