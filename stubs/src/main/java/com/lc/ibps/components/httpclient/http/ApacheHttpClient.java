/*
 * Stand-in for the platform's HTTP helper: form POST and query GET with HttpClient 4.5, the body
 * answered as text; a status outside 2xx throws.
 */
package com.lc.ibps.components.httpclient.http;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class ApacheHttpClient {

	public static String doPost(String url, List<NameValuePair> params, Header[] headers) throws Exception {
		HttpPost post = new HttpPost(url);
		if (params != null) {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		}
		return execute(post, headers);
	}

	public static String doGet(String url, Map<String, String> params, Header[] headers) throws Exception {
		URIBuilder builder = new URIBuilder(url);
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				builder.addParameter(param.getKey(), param.getValue());
			}
		}
		return execute(new HttpGet(builder.build()), headers);
	}

	private static String execute(HttpRequestBase request, Header[] headers) throws IOException {
		if (headers != null) {
			request.setHeaders(headers);
		}
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + request.getURI() + ": " + body);
			}
			return body;
		}
	}
}
