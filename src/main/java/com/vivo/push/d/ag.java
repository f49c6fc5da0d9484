/*
 * Picks an object to build from a reader by switching on the int returned by b(), passing the same
 * reader to the constructor of the chosen class. The methods a() and b() share codes 1 to 11 and
 * 20, and for each shared code both pick the same class; only a() covers 0, 12, 100, 101 and 2000
 * to 2015, and only b() covers 2016. Neither method caches, so each call makes a new object.
 */
package com.vivo.push.d;

public final class ag {
    // Creates the handler for a received command type, or null for unknown types
    public static com.vivo.push.l_2 a(com.vivo.push.o protocolReader) {
        // b() is read once here; any code not listed, including negatives and gaps such as 13 to
        // 19, returns null, so callers must check the result.
        switch (protocolReader.b()) {
            case 0:
                return new ah(protocolReader);
            case 1:
                return new aa(protocolReader);
            case 2:
                return new h_2(protocolReader);
            case 3:
                return new p(protocolReader);
            case 4:
                return new r(protocolReader);
            case 5:
                return new u(protocolReader);
            case 6:
                return new x(protocolReader);
            case 7:
                return new n(protocolReader);
            case 8:
                return new l_2(protocolReader);
            case 9:
                return new g_2(protocolReader);
            case 10:
                return new d_2(protocolReader);
            case 11:
                return new ad(protocolReader);
            case 12:
                return new f_2(protocolReader);
            case 20:
                return new af(protocolReader);
            case 100:
                return new b_2(protocolReader);
            case 101:
                return new c_2(protocolReader);
            // Fourteen codes from 2000 to 2015 share the class used for code 0, while 2006 and
            // 2007 each get their own class.
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
                return new ah(protocolReader);
            case 2006:
                return new a(protocolReader);
            case 2007:
                return new ai(protocolReader);
            default:
                return null;
        }
    }

    // Second mapping of command types, or null for types it does not handle
    public static z b(com.vivo.push.o protocolReader) {
        // Unlike a(), this method returns null for 0 and 12 as well as for unknown codes.
        switch (protocolReader.b()) {
            case 1:
                return new aa(protocolReader);
            case 2:
                return new h_2(protocolReader);
            case 3:
                return new p(protocolReader);
            case 4:
                return new r(protocolReader);
            case 5:
                return new u(protocolReader);
            case 6:
                return new x(protocolReader);
            case 7:
                return new n(protocolReader);
            case 8:
                return new l_2(protocolReader);
            case 9:
                return new g_2(protocolReader);
            case 10:
                return new d_2(protocolReader);
            case 11:
                return new ad(protocolReader);
            case 20:
                return new af(protocolReader);
            // Code 2016 is handled only here; a() returns null for it.
            case 2016:
                return new k_2(protocolReader);
            default:
                return null;
        }
    }
}
