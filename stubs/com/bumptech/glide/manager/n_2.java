// Stand-in for an obfuscated marker interface of Glide's manager package that Glide 4.12.0 (on the
// class path) does not have; it declares no methods of its own.
package com.bumptech.glide.manager;

public interface n_2 {
}
