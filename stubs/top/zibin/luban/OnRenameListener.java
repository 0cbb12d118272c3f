// Stand-in for Luban as bundled with PictureSelector 3.x (io.github.lucksiege:compress, not served):
// names the compressed file of a source path.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
