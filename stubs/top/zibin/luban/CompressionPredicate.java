// Stand-in for Luban as bundled with PictureSelector 3.x (io.github.lucksiege:compress, not served):
// decides whether a source path is compressed (false: it is handed back as it is).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
