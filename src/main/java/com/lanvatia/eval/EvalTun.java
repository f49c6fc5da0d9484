/*
 * Base for a transport tunnel identified by an id and a protocol. Builder creates it and picks the
 * concrete class from the protocol string. The constructor copies the builder into a Config and
 * replaces out-of-range timeouts with defaults. Subclasses create sessions and report through
 * accepts whether they take a given set of parameters; EvalTunSelector uses tunId and accepts to
 * choose one.
 */
package com.lanvatia.eval;

import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class EvalTun {
    final String tunId;
    final String protocol;
    final Config config;

    EvalTun(Builder builder) {
        tunId = builder.tunId;
        protocol = builder.protocol;
        config = new Config();
        config.url = builder.url;
        // A connect timeout of 0 is kept and only negative values fall back to 20, while the io
        // timeout also falls back to 60 when it is 0.
        config.connectTimeout = builder.connectTimeout < 0 ? 20 : builder.connectTimeout;
        config.ioTimeout = builder.ioTimeout <= 0 ? 60 : builder.ioTimeout;
    }

    public abstract EvalSession createSession();

    abstract boolean accepts(Properties param);

    final class Config {
        String url;
        int connectTimeout;
        int ioTimeout;
    }

    public final static class Builder {
        String tunId;
        String protocol;
        String url;
        int connectTimeout = 20;
        int ioTimeout = 60;

        public Builder(@Nonnull String protocol, @Nonnull String tunId) {
            this.protocol = protocol;
            this.tunId = tunId;
        }

        @Nullable
        public EvalTun build() {
            if ("websocket".equals(protocol)) {
                return new WebsocketEvalTun(this);
            }
            if ("http".equals(protocol)) {
                return new HttpEvalTun(this);
            }
            if ("quic".equals(protocol)) {
                return new HttpEvalTun2(this);
            }

            // Any other protocol, including null, gives no tunnel.
            return null;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setIoTimeout(int ioTimeout) {
            this.ioTimeout = ioTimeout;
            return this;
        }
    }
}
