/*
 * Holds an enter/exit pair of animation resource ids and keeps the pair it was built with as the
 * initial values. createDefault builds the default pair from the picture library's resources.
 */
package picture.config;

import com.luck.picture.lib.R;

public class AnimationStyle {

    public int enterAnim;
    public int exitAnim;
    public int initialEnterAnim;
    public int initialExitAnim;

    public AnimationStyle(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.initialEnterAnim = enterAnim;
        this.initialExitAnim = exitAnim;
    }

    public static AnimationStyle createDefault(){
        return new AnimationStyle(R.anim.ps_anim_enter,R.anim.ps_anim_exit);
    }
}
