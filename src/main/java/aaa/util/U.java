package aaa.util;

/**
 * 工具库
 */
public final class U {

    /**
     * 平方计算
     */
    public static double sq(double a) { return a * a; }

}
