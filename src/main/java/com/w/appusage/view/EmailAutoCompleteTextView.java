/*
 * Suggests full e-mail addresses in a drop-down list. On each filtering pass it splits the typed
 * text at the first '@' and keeps the fixed domains that begin with what follows the '@'. It then
 * installs a fresh adapter of name@domain entries before the normal filtering runs on that list.
 */
package com.w.appusage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An e-mail field that, once "@" is typed, suggests the address completed with common mail
 * domains.
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String[] DOMAINS = {
            "qq.com", "163.com", "126.com", "gmail.com", "outlook.com", "hotmail.com", "sina.com", "foxmail.com"
    };

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A threshold of 1 lets filtering start from the first typed character, so the '@' check
        // below runs on every edit.
        setThreshold(1);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String input = text.toString();
        int at = input.indexOf('@');
        // No '@' (index -1) or a leading '@' (index 0) leaves no name part, so the list is hidden
        // and nothing is suggested.
        if (at <= 0) {
            dismissDropDown();
            return;
        }
        String name = input.substring(0, at);
        String typedDomain = input.substring(at + 1);
        List<String> suggestions = new ArrayList<>();
        for (String domain : DOMAINS) {
            // Skipping an exact match hides the list once a domain is fully typed. For example,
            // 'ab@' suggests all eight domains, 'ab@1' suggests the two that start with 1, and a
            // complete domain suggests nothing.
            if (domain.startsWith(typedDomain) && !domain.equals(typedDomain)) {
                suggestions.add(name + "@" + domain);
            }
        }
        // The adapter must be in place before super.performFiltering, which filters this new list
        // by the whole typed text. Every entry begins with name + '@' + typedDomain, so all of
        // them survive that filter.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
        super.performFiltering(text, keyCode);
    }
}
