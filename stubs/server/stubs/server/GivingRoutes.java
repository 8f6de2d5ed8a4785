/*
 * Stand-in for the app's backend REST server (not the real service): giving — balance, charities,
 * fundraisers (multipart media), payment methods and banks (this stand-in's own configuration),
 * transactions, giving history (paged) and the yearly tax overview.
 * The payment provider is outside: a transaction paid with an external method answers a payment
 * URL on this server (/pay/{externalTransactionKey}); it stays IN_PROGRESS until that page's "Pay"
 * link or StubServer.completePayment(key) settles it. QR images are generated pictures made from
 * the URL's hash, not scannable QR codes.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;
import stubs.server.Model.Account;
import stubs.server.Model.Charity;
import stubs.server.Model.Fundraiser;
import stubs.server.Model.Payment;
import stubs.server.Model.Txn;
import stubs.server.StubServer.Req;

final class GivingRoutes {
    private static final int HISTORY_PAGE = 20;
    private static final Set<String> TYPES = Set.of("BALANCE_DEPOSIT", "CONTRIBUTION");

    private final Db db;
    private String churchQrKey;

    GivingRoutes(StubServer s) {
        db = s.db;
        s.on("GET", "v1/giving/balance", r -> Json.obj("amount", r.me().balance));
        s.on("GET", "v3/giving/charities", r -> {
            r.me();
            List<Object> list = new ArrayList<>();
            for (Charity c : db.charities.values()) if (c.active) list.add(charity(c));
            String url = db.baseUrl + "/share/" + Db.APPLICATION_ID + "?giving=church";
            if (churchQrKey == null) churchQrKey = qrImage(url, "giving/qr-church");
            return Json.obj("charities", list, "qrCode", Json.obj("url", url, "imageKey", churchQrKey, "thumbnailKey", churchQrKey + "-thumbnail"));
        });
        s.on("POST", "v2/giving/charities", r -> {
            db.requireChurchAdmin(r.me());
            Map<String, Object> b = r.json();
            Charity c = new Charity();
            c.id = db.newId();
            c.name = Json.reqStr(b, "name").trim();
            c.description = Json.str(b, "description");
            db.charities.put(c.id, c);
            return charity(c);
        });
        s.on("PATCH", "v2/giving/charities/{charityId}", r -> {
            db.requireChurchAdmin(r.me());
            Charity c = db.charities.get(r.p("charityId"));
            if (c == null) throw ApiError.notFound("Charity " + r.p("charityId"));
            Map<String, Object> b = r.json();
            if (b.containsKey("description")) c.description = Json.str(b, "description");
            Boolean active = Json.bool(b, "isActive");
            if (active != null) c.active = active;
            return charity(c);
        });
        s.on("GET", "v3/giving/fundraisers", r -> {
            r.me();
            List<Object> list = new ArrayList<>();
            for (Fundraiser f : db.fundraisers.values()) if (!f.stopped) list.add(fundraiser(f));
            return Json.obj("fundraisers", list);
        });
        s.on("POST", "v1/giving/fundraisers", r -> saveFundraiser(r, null));
        s.on("PATCH", "v1/giving/fundraisers/{fundraiserId}", r -> saveFundraiser(r, fundraiser(r.p("fundraiserId"))));
        s.on("PATCH", "v1/admin/giving/fundraisers/{fundraiserId}/stop", r -> {
            db.requireChurchAdmin(r.me());
            fundraiser(r.p("fundraiserId")).stopped = true;
            return null;
        });
        s.on("GET", "v2/giving/history", this::history);
        s.on("GET", "v1/giving/history/taxes", this::taxes);
        s.on("GET", "v1/giving/banks", r -> {
            r.me();
            return List.of(Json.obj("name", "ABN AMRO", "bic", "ABNANL2A"), Json.obj("name", "ASN Bank", "bic", "ASNBNL21"),
                    Json.obj("name", "ING", "bic", "INGBNL2A"), Json.obj("name", "Rabobank", "bic", "RABONL2U"),
                    Json.obj("name", "SNS", "bic", "SNSBNL2A"), Json.obj("name", "Triodos Bank", "bic", "TRIONL2U"));
        });
        s.on("GET", "v1/giving/payment-methods", r -> paymentMethods());
        s.on("POST", "v1/giving/transactions", this::createTransactions);
        s.on("GET", "v1/giving/transactions", this::getTransactions);
    }

    private List<Map<String, Object>> paymentMethods() {
        String icons = db.baseUrl + "/pay/icons/";
        return List.of(
                Json.obj("type", "IDEAL", "name", "iDEAL", "iconImageUrl", icons + "IDEAL.png", "transactionCostsAmount", 0.29,
                        "providers", List.of(Json.obj("id", "ABNANL2A", "name", "ABN AMRO", "transactionCostsAmount", 0.29),
                                Json.obj("id", "INGBNL2A", "name", "ING", "transactionCostsAmount", 0.29),
                                Json.obj("id", "RABONL2U", "name", "Rabobank", "transactionCostsAmount", 0.29))),
                Json.obj("type", "CREDITCARD", "name", "Credit card", "iconImageUrl", icons + "CREDITCARD.png",
                        "transactionCostsPercentage", 2.8),
                Json.obj("type", "BANCONTACT", "name", "Bancontact", "iconImageUrl", icons + "BANCONTACT.png",
                        "transactionCostsAmount", 0.39));
    }

    private Map<String, Object> method(String type) {
        for (Map<String, Object> m : paymentMethods()) if (m.get("type").equals(type)) return m;
        return null;
    }

    static Map<String, Object> charity(Charity c) {
        return Json.obj("id", c.id, "name", c.name, "description", c.description == null ? "" : c.description);
    }

    private Fundraiser fundraiser(String id) {
        Fundraiser f = db.fundraisers.get(id);
        if (f == null) throw ApiError.notFound("Fundraiser " + id);
        return f;
    }

    static Map<String, Object> sharedFundraiser(Fundraiser f, Instant now) {
        return Json.obj("_id", f.id, "name", f.name, "description", f.description == null ? "" : f.description,
                "images", f.images, "videos", f.videos, "pdfs", f.pdfs, "linkPreviews", f.linkPreviews, "isExpired", f.stopped,
                "nextDirectDebitDate", f.stopped ? null : Db.iso(nextDirectDebitDate(now)), "canDonateWithDirectDebit", !f.stopped);
    }

    private Map<String, Object> fundraiser(Fundraiser f) {
        Map<String, Object> m = sharedFundraiser(f, db.now());
        m.put("qrCode", Json.obj("url", fundraiserUrl(f), "imageKey", f.qrImageKey, "thumbnailKey", f.qrThumbnailKey));
        return m;
    }

    private String fundraiserUrl(Fundraiser f) {
        return db.baseUrl + "/share/" + Db.APPLICATION_ID + "?fundraiserId=" + f.id;
    }

    /** Direct debits are collected on the first of each month. */
    private static Instant nextDirectDebitDate(Instant now) {
        return LocalDate.ofInstant(now, ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1).atStartOfDay().toInstant(ZoneOffset.UTC);
    }

    private Object saveFundraiser(Req r, Fundraiser existing) {
        Account me = r.me();
        db.requireChurchAdmin(me);
        Multipart form = r.form();
        Fundraiser f = existing;
        if (f == null) {
            f = new Fundraiser();
            f.id = db.newId();
            f.creatorId = me.id;
            f.createdAt = db.now();
        }
        String name = form.required("name").trim();
        List<Map<String, Object>> images = new ArrayList<>(f.images), videos = new ArrayList<>(f.videos),
                pdfs = new ArrayList<>(f.pdfs), previews = new ArrayList<>(f.linkPreviews);
        db.readMedia(form, "fundraisers/" + f.id, existing != null, images, videos, pdfs, previews);
        f.name = name;
        f.description = form.text("description");
        f.images = images;
        f.videos = videos;
        f.pdfs = pdfs;
        f.linkPreviews = previews;
        if (f.qrImageKey == null) {
            f.qrImageKey = qrImage(fundraiserUrl(f), "fundraisers/" + f.id + "/qr");
            f.qrThumbnailKey = f.qrImageKey + "-thumbnail";
        }
        db.fundraisers.put(f.id, f);
        return fundraiser(f);
    }

    /** Stores a generated square picture (and its thumbnail) for url; answers the picture's key. */
    private String qrImage(String url, String key) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(url.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            BigInteger bits = new BigInteger(1, hash);
            for (int[] size : new int[][] {{16, 10}, {16, 3}}) {
                BufferedImage img = new BufferedImage(size[0] * size[1], size[0] * size[1], BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < img.getWidth(); x++) {
                    for (int y = 0; y < img.getHeight(); y++) {
                        int bit = ((y / size[1]) * size[0] + x / size[1]) % 256;
                        img.setRGB(x, y, bits.testBit(bit) ? 0x000000 : 0xffffff);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                db.files.put(size[1] == 10 ? key : key + "-thumbnail", new Model.StoredFile(out.toByteArray(), "image/png"));
            }
            return key;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- transactions

    private Object createTransactions(Req r) {
        Account me = r.me();
        Object body = r.jsonAny();
        if (!(body instanceof List) || ((List<?>) body).isEmpty()) throw ApiError.bad("Expected a non-empty JSON array of transactions");
        Payment pay = new Payment();
        pay.id = db.newId();
        pay.accountId = me.id;
        pay.createdAt = db.now();
        String external = null;
        double deposits = 0, fromBalance = 0;
        for (Object o : (List<?>) body) {
            Map<String, Object> b = Json.asObject(o, "Transaction");
            Txn t = new Txn();
            t.id = db.newId();
            t.payment = pay;
            t.type = Json.reqStr(b, "type");
            if (!TYPES.contains(t.type)) throw ApiError.bad("type must be one of " + TYPES);
            Double amount = Json.num(b, "amount");
            if (amount == null || !(amount > 0) || amount > 100_000) throw ApiError.bad("amount must be above 0");
            t.amount = Math.round(amount * 100) / 100.0;
            t.paymentMethod = Json.reqStr(b, "paymentMethod");
            boolean isExternal = !t.paymentMethod.equals("BALANCE") && !t.paymentMethod.equals("DIRECT_DEBIT");
            if (isExternal) {
                Map<String, Object> m = method(t.paymentMethod);
                if (m == null) throw ApiError.bad("Unknown paymentMethod " + t.paymentMethod);
                if (external != null && !external.equals(t.paymentMethod)) throw ApiError.bad("One external payment method per request");
                external = t.paymentMethod;
                String provider = Json.str(b, "providerId");
                if (provider != null) {
                    Object providers = m.get("providers");
                    if (providers == null || ((List<?>) providers).stream().noneMatch(p -> provider.equals(((Map<?, ?>) p).get("id")))) {
                        throw ApiError.bad("Unknown providerId " + provider);
                    }
                    pay.providerId = provider;
                }
            }
            if (t.type.equals("BALANCE_DEPOSIT")) {
                if (!isExternal) throw ApiError.bad("A deposit needs an external payment method");
                deposits += t.amount;
            } else {
                t.charityId = Json.str(b, "charityId");
                t.fundraiserId = Json.str(b, "fundraiserId");
                if ((t.charityId == null) == (t.fundraiserId == null)) throw ApiError.bad("A contribution needs a charityId or a fundraiserId");
                if (t.charityId != null && (!db.charities.containsKey(t.charityId) || !db.charities.get(t.charityId).active)) {
                    throw ApiError.notFound("Charity " + t.charityId);
                }
                if (t.fundraiserId != null && fundraiser(t.fundraiserId).stopped) throw ApiError.bad("Fundraiser has stopped");
                if (t.paymentMethod.equals("BALANCE")) fromBalance += t.amount;
                if (t.paymentMethod.equals("DIRECT_DEBIT")) {
                    String iban = Json.str(b, "iban");
                    if (!validIban(iban)) throw ApiError.bad("Invalid IBAN");
                    if (t.fundraiserId == null) throw ApiError.bad("Direct debit is for fundraisers");
                    pay.iban = iban.replace(" ", "").toUpperCase();
                }
            }
            pay.txns.add(t);
        }
        if (fromBalance > me.balance + deposits + 1e-9) throw ApiError.bad("INSUFFICIENT_BALANCE", "Balance too low");
        pay.paymentMethod = external != null ? external : pay.iban != null ? "DIRECT_DEBIT" : "BALANCE";
        db.payments.put(pay.id, pay);
        for (Txn t : pay.txns) db.txns.put(t.id, t);
        List<String> ids = new ArrayList<>();
        for (Txn t : pay.txns) ids.add(t.id);
        if (external != null) {
            pay.status = "IN_PROGRESS";
            pay.externalKey = db.newId();
            return Json.obj("paymentUrl", db.baseUrl + "/pay/" + pay.externalKey, "transactionIds", ids);
        }
        pay.status = "PAID";
        apply(me, pay);
        return Json.obj("transactionIds", ids);
    }

    private static void apply(Account a, Payment pay) {
        for (Txn t : pay.txns) {
            if (t.type.equals("BALANCE_DEPOSIT")) a.balance += t.amount;
            else if (t.paymentMethod.equals("BALANCE")) a.balance -= t.amount;
        }
        a.balance = Math.round(a.balance * 100) / 100.0;
    }

    static boolean validIban(String iban) {
        if (iban == null) return false;
        String s = iban.replace(" ", "").toUpperCase();
        if (!s.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) return false;
        String moved = s.substring(4) + s.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : moved.toCharArray()) digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    /** The provider's verdict on an external payment: paid applies it to the balance. */
    void settle(String key, boolean paid) {
        Payment pay = byKey(key);
        if (pay == null) throw new IllegalArgumentException("No payment with key " + key);
        if (!pay.status.equals("IN_PROGRESS")) return;
        Account a = db.accounts.get(pay.accountId);
        if (paid && a != null) {
            pay.status = "PAID";
            apply(a, pay);
        } else {
            pay.status = "NONE";
        }
    }

    String paymentStatus(String key) {
        Payment p = byKey(key);
        return p == null ? null : p.status;
    }

    /** The fundraiser a payment gives to (its return link names it), or null. */
    String paymentFundraiserId(String key) {
        Payment p = byKey(key);
        if (p != null) for (Txn t : p.txns) if (t.fundraiserId != null) return t.fundraiserId;
        return null;
    }

    private Payment byKey(String key) {
        for (Payment p : db.payments.values()) if (key.equals(p.externalKey)) return p;
        return null;
    }

    private Object getTransactions(Req r) {
        Account me = r.me();
        List<Txn> list = new ArrayList<>();
        String key = r.q("externalTransactionKey");
        if (key != null) {
            Payment p = byKey(key);
            if (p == null || !p.accountId.equals(me.id)) throw ApiError.notFound("Payment " + key);
            list.addAll(p.txns);
        }
        List<String> ids = new ArrayList<>(r.qs("transactionIds[]"));
        ids.addAll(r.qs("transactionIds"));
        for (String id : ids) {
            Txn t = db.txns.get(id);
            if (t == null || !t.payment.accountId.equals(me.id)) throw ApiError.notFound("Transaction " + id);
            if (!list.contains(t)) list.add(t);
        }
        if (list.isEmpty()) throw ApiError.bad("Give externalTransactionKey or transactionIds[]");
        boolean allPaid = list.stream().allMatch(t -> t.payment.status.equals("PAID"));
        boolean pending = list.stream().anyMatch(t -> t.payment.status.equals("IN_PROGRESS"));
        List<Object> out = new ArrayList<>();
        for (Txn t : list) {
            out.add(Json.obj("type", t.type, "amount", t.amount, "charityName", charityName(t), "fundraiserName", fundraiserName(t),
                    "nextDirectDebitDate", t.paymentMethod.equals("DIRECT_DEBIT") ? Db.iso(nextDirectDebitDate(db.now())) : null));
        }
        return Json.obj("paymentStatus", allPaid ? "PAID" : pending ? "IN_PROGRESS" : "NONE", "transactions", out,
                "newBalanceAmount", list.stream().anyMatch(t -> t.type.equals("BALANCE_DEPOSIT")) ? me.balance : null);
    }

    private String charityName(Txn t) {
        Charity c = t.charityId == null ? null : db.charities.get(t.charityId);
        return c == null ? null : c.name;
    }

    private String fundraiserName(Txn t) {
        Fundraiser f = t.fundraiserId == null ? null : db.fundraisers.get(t.fundraiserId);
        return f == null ? null : f.name;
    }

    // ---------------------------------------------------------------- history and taxes

    private Object history(Req r) {
        Account me = r.me();
        List<Payment> paid = new ArrayList<>();
        for (Payment p : db.payments.values()) if (p.accountId.equals(me.id) && p.status.equals("PAID")) paid.add(0, p);
        int from = 0;
        if (r.q("from") != null) {
            try {
                from = Integer.parseInt(r.q("from"));
            } catch (NumberFormatException e) {
                throw ApiError.bad("from must be a nextFrom value");
            }
        }
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < Math.min(paid.size(), from + HISTORY_PAGE); i++) {
            Payment p = paid.get(i);
            double total = 0;
            List<Object> txns = new ArrayList<>();
            for (Txn t : p.txns) {
                total += t.amount;
                txns.add(Json.obj("id", t.id, "isAdminCorrection", false, "amount", t.amount, "type", t.type,
                        "charityName", charityName(t), "fundraiserName", fundraiserName(t)));
            }
            Map<String, Object> m = method(p.paymentMethod);
            Double costs = null;
            if (m != null) {
                Number fixed = (Number) m.get("transactionCostsAmount"), percentage = (Number) m.get("transactionCostsPercentage");
                costs = Math.round(((fixed == null ? 0 : fixed.doubleValue()) + (percentage == null ? 0 : percentage.doubleValue() * total / 100)) * 100) / 100.0;
            }
            rows.add(Json.obj("id", p.id, "createdAt", Db.iso(p.createdAt), "paymentMethod", p.paymentMethod,
                    "paymentMethodName", m != null ? m.get("name") : p.paymentMethod.equals("DIRECT_DEBIT") ? "Direct debit" : "Balance",
                    "transactionCosts", costs, "transactions", txns,
                    "directDebitInformation", p.paymentMethod.equals("DIRECT_DEBIT")
                            ? Json.obj("hasEndDate", false, "totalAmount", total) : null));
        }
        return Json.obj("historyRows", rows, "nextFrom", from + HISTORY_PAGE < paid.size() ? String.valueOf(from + HISTORY_PAGE) : null);
    }

    private Object taxes(Req r) {
        Account me = r.me();
        String y = r.q("year");
        if (y == null || !y.matches("\\d{4}")) throw ApiError.bad("year is required");
        int year = Integer.parseInt(y);
        double amount = 0;
        boolean directDebit = false, any = false;
        for (Payment p : db.payments.values()) {
            if (!p.accountId.equals(me.id) || !p.status.equals("PAID") || p.createdAt.atZone(ZoneOffset.UTC).getYear() != year) continue;
            for (Txn t : p.txns) {
                if (!t.type.equals("CONTRIBUTION")) continue;
                any = true;
                amount += t.amount;
                directDebit |= t.paymentMethod.equals("DIRECT_DEBIT");
            }
        }
        if (!any) throw ApiError.bad("No contributions in " + year);
        return Json.obj("amount", Math.round(amount * 100) / 100.0, "hasDirectDebitTransactions", directDebit);
    }
}
