/*
 * Builds the settings screen: it shows the app's version name and wires three rows, two opening
 * the privacy and terms screens and one composing a bug-report email with device details.
 * Everything is set up once in onCreateView, and the fragment keeps no state of its own.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixvelia.omega_fortnitechallengeguide.PrivacyActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;
import com.ixvelia.omega_fortnitechallengeguide.TCActivity;

public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ScrollView rootView = (ScrollView) inflater.inflate(R.layout.fragment_settings, container, false);

        LinearLayout privacyView = rootView.findViewById(R.id.privacyView);
        LinearLayout tcView = rootView.findViewById(R.id.tcView);
        LinearLayout bugsView = rootView.findViewById(R.id.bugsView);
        TextView versionText = rootView.findViewById(R.id.versionText);

        // Reads versionName from this app's own package info and prefixes it with "v"; if the
        // lookup throws, the text keeps its layout default.
        try {
            versionText.setText("v" +
                    getActivity()
                            .getPackageManager()
                            .getPackageInfo(
                                    getActivity().getPackageName(),
                                    0
                            ).versionName
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                startActivity(intent);
            }
        });
        tcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TCActivity.class);
                startActivity(intent);
            }
        });
        bugsView.setOnClickListener(view -> {
            try
            {
                // Fields are joined with <br/> tags, not newlines, and each value comes from the
                // running system, such as Build.VERSION.SDK_INT for the API level.
                String body = "Device Info:";
                body += "<br/>OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
                body += "<br/> OS API Level: " + Build.VERSION.SDK_INT;
                body += "<br/> Device: " + Build.DEVICE;
                body += "<br/> Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                // Create the intent with a default action and the mail data
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@example.com", null));
                // Put the message in the intent

                mailIntent.setData(Uri.parse("mailto:" + Uri.encode("support@example.com") + "?subject=" + Uri.encode("[Bug Report]") + "&body=" + Uri.encode(body)));

                // The setData call replaces the constructor's mailto URI with one carrying a
                // percent-encoded subject and body. startActivity throws ActivityNotFoundException
                // when no app handles it, and the catch turns that, or any other exception, into a
                // toast.
                startActivity(mailIntent);
            }
            catch (Exception exc)
            {
                Toast.makeText(getActivity(), "No Email Application Found. Email us at support@example.com", Toast.LENGTH_LONG).show();
            }
        });

        return rootView;
    }
}
