/*
 * Builds a new QueryEngine on every create() call, reading engineType at call time: 1 gives
 * NativeEngine, while 0 and any other value give SqlEngine.
 */
package engine;

import nativeengine.NativeEngine;
import sqlengine.SqlEngine;

/**
 * 引擎工厂类
 */

public class EngineFactory {


    /**
     * 当前引擎
     * 1: native
     * 其他: sql
     */
    public static int engineType = 0;

    public static QueryEngine create(){
       switch (engineType){
           case 0:
           default:
               return new SqlEngine();
           case 1:
               return new NativeEngine();
       }
    }
}
