package com.download.statusvideoforwhatsapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.download.statusvideoforwhatsapp.StandIn;
import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;
import com.download.statusvideoforwhatsapp.category.model.VideoQuery;
import com.download.statusvideoforwhatsapp.videodetails.model.ReportRequest;
import com.download.statusvideoforwhatsapp.widget.BaseResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's API client (ApiFactory and the application's HTTP client) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoApiTest {

    @BeforeClass
    public static void standIn() {
        StandIn.SERVER.port();
    }

    private static VideoListResponse list(int categoryId, int sort, int page) throws Exception {
        VideoQuery query = new VideoQuery();
        query.setCId(categoryId);
        query.setLId(-1);
        query.setOrderBy(-1);
        query.setSort(sort);
        query.setPage(page);
        VideoListResponse body = ApiFactory.createVideoApi().getVideoList(query).execute().body();
        assertTrue(body.isSuccess());
        return body;
    }

    private static int views(VideoListResponse.VideoItem item) {
        return Integer.parseInt(item.getView());
    }

    @Test
    public void videoListFiltersSortsAndPages() throws Exception {
        VideoListResponse love = list(1, 3, 0);
        assertEquals(8, love.getCount());
        for (int i = 0; i < love.getData().size(); i++) {
            assertEquals("Love", love.getData().get(i).getCategoryName());
            if (i > 0) assertTrue(views(love.getData().get(i - 1)) >= views(love.getData().get(i)));
        }
        VideoListResponse first = list(-1, 2, 0), last = list(-1, 2, 2);
        assertEquals(24, first.getCount());
        assertEquals(10, first.getData().size());
        assertEquals(1, first.getData().get(0).getId());
        assertEquals(4, last.getData().size());
        assertEquals(24, last.getData().get(3).getId());
    }

    @Test
    public void viewRecordRaisesTheCount() throws Exception {
        int before = views(list(-1, 2, 0).getData().get(6));
        SaveViewLikeRequest request = new SaveViewLikeRequest();
        request.setVideoId(7);
        request.setType("view");
        request.setPhoneId("test-phone");
        assertTrue(ApiFactory.createVideoApi().saveViewLike(request).execute().body().isSuccess());
        assertEquals(before + 1, views(list(-1, 2, 0).getData().get(6)));
    }

    @Test
    public void reportNeedsTypeAndMessage() throws Exception {
        ReportRequest request = new ReportRequest();
        request.setVideoId(3);
        request.setReportType("Spam");
        BaseResponse refused = ApiFactory.createVideoApi().reportVideo(request).execute().body();
        assertFalse(refused.isSuccess());
        assertTrue(refused.getMessage().contains("message"));
        request.setMessage("not a status video");
        assertTrue(ApiFactory.createVideoApi().reportVideo(request).execute().body().isSuccess());
    }

    @Test
    public void defaultHeadersReachTheWire() throws Exception {
        final List<String> lines = new ArrayList<>();
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread peer = new Thread(() -> {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) lines.add(line);
                byte[] body = "{\"success\":true,\"message\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
            } catch (Exception ignored) {
            }
        });
        peer.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        try {
            assertTrue(ApiFactory.createVideoApi().getIdsList().execute().body().isSuccess());
        } finally {
            System.setProperty("http.proxyPort", port);
            peer.join(5000);
            socket.close();
        }
        assertTrue(lines.toString(), lines.contains("Connection: close"));
        assertTrue(lines.toString(), lines.contains("Content-Type: application/json"));
    }
}
