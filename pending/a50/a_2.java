/*
 * Declares an abstract set of operations over the z40 and c50 types plus SSLSocket, Socket and
 * OkHttp's Response.Builder, with no behaviour of its own. A public static field holds one
 * implementation, so other code can call these operations through it without naming a concrete
 * subclass.
 */
package a50;

import c50.g_2;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Response;
import z40.e_2;
import z40.f0_2;
import z40.j_2;
import z40.k_2;
import z40.t_2;

@NBSInstrumented
public abstract class a_2 {
    /**
     * The one shared implementation. It stays null until some code assigns it, so calling through
     * it before then throws NullPointerException.
     */
    public static a_2 a;

    public abstract void a(t_2.a_2 target, String value);

    public abstract void b(t_2.a_2 target, String first, String second);

    public abstract void c(k_2 config, SSLSocket socket, boolean flag);

    public abstract int d(Response.Builder source);

    public abstract boolean e(j_2 container, c50.c_2 entry);

    public abstract Socket f(j_2 container, z40.a_2 target, g_2 owner);

    public abstract boolean g(z40.a_2 first, z40.a_2 second);

    public abstract c50.c_2 h(j_2 container, z40.a_2 target, g_2 owner, f0_2 option);

    public abstract void i(j_2 container, c50.c_2 entry);

    public abstract c50.d_2 j(j_2 container);

    public abstract IOException k(e_2 source, IOException cause);
}
